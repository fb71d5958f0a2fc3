/*
 * Opens the advertise at the clicked position, taken from the activity's advertise adapter rather
 * than its raw list. It hands the item's app id, as a string, and its type to loadAdvertise.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;
import com.cyvino.taobao.demo.m1.model.Advertise;

public class AdvertiseItemClickListener4 implements AdapterView.OnItemClickListener {
    final NavHomeActivity9 activity;

    public AdvertiseItemClickListener4(NavHomeActivity9 activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the adapter's count and null items are ignored, so such clicks do
        // nothing.
        if (position >= 0 && position < NavHomeActivity9.getAdvertiseAdapter(activity).getCount()) {
            Advertise item = (Advertise) NavHomeActivity9.getAdvertiseAdapter(activity).getItem(position);
            if (item != null) {
                NavHomeActivity9.loadAdvertise(activity, String.valueOf(item.getAppId()), item.getAppType());
            }
        }
    }
}
