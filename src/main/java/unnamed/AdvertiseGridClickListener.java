/*
 * Opens the advertise behind a tapped grid cell. It reads the item at that position from the
 * activity's deal adapter and passes its app id, as a string, and its app type to
 * NavHomeActivity2.loadData.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.model.Advertise;

public class AdvertiseGridClickListener implements AdapterView.OnItemClickListener {

    final NavHomeActivity2 activity;

    public AdvertiseGridClickListener(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the adapter's range, such as a stale index, are ignored.
        if (position < 0 || position >= NavHomeActivity2.getDealAdapter(activity).getCount()) {
            return;
        }
        Advertise advertise = (Advertise) NavHomeActivity2.getDealAdapter(activity).getItem(position);
        if (advertise != null) {
            NavHomeActivity2.loadData(activity, String.valueOf(advertise.getAppId()), advertise.getAppType());
        }
	}
}
