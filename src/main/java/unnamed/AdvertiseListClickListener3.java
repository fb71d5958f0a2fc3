/*
 * Reacts to a tap on the advertise list by taking the entry at the tapped position from
 * NavHomeActivity4.getAdvertises. Its app id, as a string, and its app type go to
 * loadInBackground.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;
import com.cyvino.taobao.demo.m1.model.Advertise;

public class AdvertiseListClickListener3 implements AdapterView.OnItemClickListener {

	final NavHomeActivity4 activity;

	public AdvertiseListClickListener3(NavHomeActivity4 activity_p) {
		activity = activity_p;
	}

	public void onItemClick(AdapterView<?> adapter, View arg1, int position, long id) {
		// A null list or a null entry makes the tap do nothing.
		if (NavHomeActivity4.getAdvertises(activity) != null) {
			Advertise advertise = (Advertise) NavHomeActivity4.getAdvertises(activity).get(position);
			if (advertise != null) {
				NavHomeActivity4.loadInBackground(activity, String.valueOf(advertise.getAppId()),
						advertise.getAppType());
			}
		}
	} // end of onItemClick()

} // end of AdvertiseListClickListener3
