/*
 * Opens the category screen for the clicked category. The item is read from the activity's
 * category adapter at the clicked position, passed to NavCategoryActivity.createIntent, and
 * started through the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity9;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

public class CategoryItemClickListener3 implements AdapterView.OnItemClickListener {
    final NavHomeActivity9 activity;

    public CategoryItemClickListener3(NavHomeActivity9 activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        // Positions outside the adapter's count and null categories are ignored. The id argument
        // is not consulted, so -1 ids from the adapter make no difference here.
        if (position >=0 && position< NavHomeActivity9.getCategoryAdapter(activity).getCount()) {
            AppTaobaoProducttype category = (AppTaobaoProducttype) NavHomeActivity9.getCategoryAdapter(activity).getItem(position);
            if(category!=null) {

                Intent intent = NavCategoryActivity.createIntent(activity.getContext(),
                        category);

                activity.startOtherActivity(intent);
            }
        }
    }
}
