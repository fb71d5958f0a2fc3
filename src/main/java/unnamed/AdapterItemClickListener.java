/*
 * Reacts to a tap on the activity's fixed list. It looks up the Advertise at the tapped position
 * in the fixed adapter and passes its app id, as a string, and its app type to
 * NavHomeActivity4.loadInBackground.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;
import com.cyvino.taobao.demo.m1.model.Advertise;

public class AdapterItemClickListener implements AdapterView.OnItemClickListener {
	final NavHomeActivity4 activity;

	public AdapterItemClickListener(NavHomeActivity4 activity_p) {
		activity = activity_p;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside 0 to count-1 are dropped before getItem is called; with 4 items,
		// position 4 does nothing.
		if (position >= 0 && position < NavHomeActivity4.getFixedAdapter(activity).getCount()) {
			Advertise advertise = (Advertise) NavHomeActivity4.getFixedAdapter(activity).getItem(
					position);
			if (advertise != null) {
				NavHomeActivity4.loadInBackground(activity, String.valueOf(advertise.getAppId()),
						advertise.getAppType());
			}
		}
	}

} // end of AdapterItemClickListener
