package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity10;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

/**
 * Grid item listener that opens the category screen for the tapped product type.
 */
public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    public CategoryItemClickListener(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is checked against the product grid adapter's count, and a null item is
        // skipped. This means only real entries in that adapter get an intent.
        if (position >= 0 && position < NavHomeActivity10.getProductGridAdapter(activity).getCount()) {
            AppTaobaoProducttype info = (AppTaobaoProducttype) NavHomeActivity10.getProductGridAdapter(activity).getItem(position);
            if (null != info) {
                activity.startOtherActivity(NavCategoryActivity.createIntent(activity.getContext(), info));
            }
        }
    }

    final NavHomeActivity10 activity;
}
