/*
 * Handles a tap on an advertisement list by indexing the activity's advertise list directly with
 * the tapped position and starting the background load with that item's app id and type.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.model.Advertise;

public class AdvertiseItemClickListener3 implements AdapterView.OnItemClickListener {
	final NavHomeActivity3 activity;

	public AdvertiseItemClickListener3(NavHomeActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
		// Before the list has been loaded, taps are ignored.
		if (NavHomeActivity3.getAdvertises(this.activity) == null)
			return;
		// The position is used as a direct list index, so the list must keep the same order as the
		// items in the view.
		Advertise bean = (Advertise) NavHomeActivity3.getAdvertises(this.activity).get(position);
		if (bean != null)
			NavHomeActivity3.loadInBackground(this.activity, String.valueOf(bean.getAppId()), bean.getAppType());
	}
}
