/*
 * Opens the category screen for the tapped entry of the activity's category adapter, using
 * NavCategoryActivity.createIntent.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

/**
 * 打开某个可含子分类的商品分类
 *
 */
public class CategoryItemClickListener2 implements AdapterView.OnItemClickListener {

    final NavHomeActivity2 activity;

    public CategoryItemClickListener2(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the adapter's range are ignored.
        if (position < 0 || position >= NavHomeActivity2.getCategoryAdapter(activity).getCount()) {
            return;
        }
        AppTaobaoProducttype catInfo = (AppTaobaoProducttype) NavHomeActivity2.getCategoryAdapter(activity).getItem(position);
        // A null item opens nothing.
        if (catInfo != null) {
            activity.startOtherActivity(NavCategoryActivity.createIntent(activity.getContext(), catInfo));
        }
    }
}
