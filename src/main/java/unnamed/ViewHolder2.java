/*
 * Caches the four text views of one advertisement row so that AdvertiseAdapter3 can rebind a
 * recycled row.
 */
package unnamed;

import android.widget.TextView;

class ViewHolder2 {
	final AdvertiseAdapter3 adapter;
	TextView titleView, timeView, monthView, dayView;

	ViewHolder2(AdvertiseAdapter3 adapter) {
		this.adapter = adapter;
	}

}
