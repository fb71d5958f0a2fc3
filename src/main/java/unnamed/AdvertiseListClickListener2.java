/*
 * Opens a tapped advertise by looking it up by position in the activity's advertise list and
 * passing its id and type to NavHomeActivity2.loadData.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.model.Advertise;

/**
 * 按新闻广告选择打开
 *
 */
public class AdvertiseListClickListener2 implements AdapterView.OnItemClickListener {

    final NavHomeActivity2 activity;

    public AdvertiseListClickListener2(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Nothing happens until the list exists; after that, the position is used directly as an
        // index, so it must line up with this list.
        if (NavHomeActivity2.getAdvertises(activity) == null) {
            return;
        }
        Advertise advertise = (Advertise) NavHomeActivity2.getAdvertises(activity).get(position);
        if (advertise != null) {
            NavHomeActivity2.loadData(activity, String.valueOf(advertise.getAppId()), advertise.getAppType());
        }
    }
}
