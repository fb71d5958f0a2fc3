package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;
import com.cyvino.taobao.demo.m1.model.Advertise;

/**
 * Grid item listener that loads advertisement data for a tapped entry.
 */
public class AdvertiseItemClickListener2 implements AdapterView.OnItemClickListener {
    public AdvertiseItemClickListener2(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions inside the deal grid adapter's count are used, and a null item at that
        // position is ignored.
        if (position >= 0 && position < NavHomeActivity10.getDealGridAdapter(activity).getCount()) {
            Advertise info = (Advertise) NavHomeActivity10.getDealGridAdapter(activity).getItem(position);
            if (null != info) {
                // The numeric app id goes as a string: for example, id 42 is sent as "42".
                NavHomeActivity10.loadData(activity, String.valueOf(info.getAppId()), info.getAppType());
            }
        }
    }

    final NavHomeActivity10 activity;
}
