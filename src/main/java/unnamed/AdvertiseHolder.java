/*
 * Holds one ad row's four text views so that a recycled row is rebound without new lookups.
 */
package unnamed;

import android.widget.TextView;

class AdvertiseHolder {

	TextView titleView;
	TextView timeView;
	TextView monthView;
	TextView dayView;
	final AdvertiseAdapter5 owner;

	AdvertiseHolder(AdvertiseAdapter5 owner) {
		this.owner = owner;
	}
}
