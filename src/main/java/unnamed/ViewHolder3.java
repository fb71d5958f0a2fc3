/*
 * Caches one news row's four text views, so AdvertiseAdapter4.getView looks them up once per
 * inflated row.
 */
package unnamed;

import android.widget.TextView;

class ViewHolder3 {
	TextView titleView;
	TextView dateView;
	TextView monthView;
	TextView dayView;

	final AdvertiseAdapter4 adapter;

	ViewHolder3(AdvertiseAdapter4 adapter_p) {
		adapter = adapter_p;
	}

} // end of ViewHolder3
