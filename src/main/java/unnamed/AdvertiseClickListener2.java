/*
 * Opens the advertise at the clicked position. It reads the activity's advertise list and passes
 * the item's app id, as a string, and its type to NavHomeActivity9.loadAdvertise.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;
import com.cyvino.taobao.demo.m1.model.Advertise;

public class AdvertiseClickListener2 implements AdapterView.OnItemClickListener {
    final NavHomeActivity9 activity;

    public AdvertiseClickListener2(NavHomeActivity9 activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
        // Nothing happens while the list is unset or the entry is null. The position is used
        // directly as the list index.
        if(NavHomeActivity9.getAdvertises(activity)!=null) {
            Advertise advertise = (Advertise) NavHomeActivity9.getAdvertises(activity).get(position);
            if (advertise != null) {
                NavHomeActivity9.loadAdvertise(activity, String
                        .valueOf(advertise.getAppId()), advertise.getAppType());
            }
        }
    }
}
