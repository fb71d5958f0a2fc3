package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity10;
import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

/**
 * Click listener for the first section of the home screen. It finds which category cell was tapped
 * and opens either that category's product list or its subcategory screen.
 */
public class CategoryClickListener2 implements View.OnClickListener {
    public CategoryClickListener2(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Cells sit at even child positions, so cell i is child i * 2. Tapping child 4 picks
        // product type 2. Views that match no cell do nothing.
        for (int i = 0; i < NavHomeActivity10.getFirstSection(activity).getAdapter().getCount(); i++) {
            if (v.equals(NavHomeActivity10.getFirstSection(activity).getChildAt(i * 2))) {
                AppTaobaoProducttype producttype = NavHomeActivity10.getProductTypes(activity).get(i);
                // A leaf category opens the product list by its cid. A non-leaf one passes the
                // whole product type object to the category screen.
                if (producttype.getAppIsleaf()) {
                    Intent intent = new Intent(activity.context, ProductListActivity.class);
                    intent.putExtra("catid", producttype.getAppCid());
                    activity.startOtherActivity(intent);
                } else {
                    Intent intent = new Intent(activity.context, NavCategoryActivity.class);
                    intent.putExtra("producttype", producttype);
                    activity.startOtherActivity(intent);
                }
                break;
            }
        }


    }

    final NavHomeActivity10 activity;
}
