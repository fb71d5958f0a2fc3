package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;
import com.cyvino.taobao.demo.m1.model.Advertise;

/**
 * List item listener that loads advertisement data for the tapped row.
 */
public class AdvertiseListClickListener implements AdapterView.OnItemClickListener {
    public AdvertiseListClickListener(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into the activity's advertise list. A null list or a null
        // entry leads to no load.
        Advertise info = NavHomeActivity10.getAdvertises(activity) == null ? null : NavHomeActivity10.getAdvertises(activity).get(position);

        if (null != info) {
            NavHomeActivity10.loadData(activity, String.valueOf(info.getAppId()), info.getAppType());
        }
    }

    final NavHomeActivity10 activity;
}
