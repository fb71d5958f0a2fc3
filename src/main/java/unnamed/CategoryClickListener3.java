/*
 * Handles taps on category views in the activity's first section. It finds which category was
 * tapped, then opens a product list for a leaf category or the category screen for one that has
 * children.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

public class CategoryClickListener3 implements View.OnClickListener {

    final NavHomeActivity2 activity;

    public CategoryClickListener3(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        // Category views sit at even child indexes with another view between each, so category i
        // is child 2i: the third category (i=2) is child 4.
        for(int i=0; i<NavHomeActivity2.getFirstSection(activity).getAdapter().getCount(); i++){
            View view = NavHomeActivity2.getFirstSection(activity).getChildAt(i*2);
            if(v.equals(view)){
                AppTaobaoProducttype category = (AppTaobaoProducttype) NavHomeActivity2.getProductTypes(activity).get(i);
                // A leaf opens the product list filtered by its cid; a non-leaf passes the whole
                // type object to the category screen.
                if(category.getAppIsleaf()){
                    Intent intent = new Intent(activity.context, ProductListActivity.class);
                    intent.putExtra("catid", category.getAppCid());
                    activity.startOtherActivity(intent);
                } else {
                    Intent data = new Intent(activity.context, NavCategoryActivity.class);
                    data.putExtra("producttype", category);
                    activity.startOtherActivity(data);
                }
                // Stops scanning once the tapped view is found.
                break;
            }
        }
    }
}
