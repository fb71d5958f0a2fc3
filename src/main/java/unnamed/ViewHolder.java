/*
 * Caches the four text views of one news row so AdvertiseAdapter2 can refill a recycled row
 * without looking them up again.
 */
package unnamed;

import android.widget.TextView;

class ViewHolder {
    final AdvertiseAdapter2 adapter;

    TextView titleView;
    TextView dateView;
    TextView monthView;
    TextView dayView;

	ViewHolder(AdvertiseAdapter2 advertiseadapter2) {
		super();
		adapter = advertiseadapter2;
	}
}
