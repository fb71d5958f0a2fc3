/*
 * Holds the four TextViews of one advertisement row, so AdvertiseAdapter can refill a recycled row
 * without looking them up again.
 */
package unnamed;

import android.widget.TextView;

/**
 * 显示优惠活动的句柄
 * 
 */
class AdvertiseViewHolder {
	final AdvertiseAdapter adapter ;

	AdvertiseViewHolder(AdvertiseAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView titleView;
	TextView dateView;
	TextView monthView;
	TextView dayView;
}
