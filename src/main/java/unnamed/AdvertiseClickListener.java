/*
 * Handles a tap on the feature list by looking up the tapped advertisement in the activity's
 * feature adapter and passing its app id, as a string, and its type to the activity's background
 * loader.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.model.Advertise;

public class AdvertiseClickListener implements AdapterView.OnItemClickListener {

	final NavHomeActivity3 activity;

	public AdvertiseClickListener(final NavHomeActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps outside 0 to count-1 are dropped, so getItem is only asked for an index the adapter
		// holds.
		if ((position < 0) || (position >= NavHomeActivity3.getFeatureAdapter(this.activity).getCount())) {
			return;
		}
		// A null item at a valid position is also ignored.
		Advertise ad = (Advertise) NavHomeActivity3.getFeatureAdapter(this.activity).getItem(position);
		if (ad != null)
			NavHomeActivity3.loadInBackground(this.activity, String.valueOf(ad.getAppId()), ad.getAppType());
	}

}
