/*
 * Click handler for category items in the top products layout. It finds which category was tapped
 * and opens either that category's product list or its subcategory screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity9;
import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

public class CategoryClickListener4 implements View.OnClickListener{
	final NavHomeActivity9 activity;
	public CategoryClickListener4(NavHomeActivity9 activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		// Category i is matched against child i*2. With three categories, children 0, 2 and 4 are
		// checked. A view that matches none opens nothing.
		for (int i = 0; i < NavHomeActivity9.getTopProductsLayout(activity).getAdapter().getCount(); ++i) {
			if (v.equals(NavHomeActivity9.getTopProductsLayout(activity).getChildAt(i * 2))) {
				AppTaobaoProducttype ptype = (AppTaobaoProducttype) NavHomeActivity9.getCategoryTypes(activity).get(i);
				Intent intent;
				// A leaf category goes to ProductListActivity with its cid. Otherwise the whole
				// type object is passed to NavCategoryActivity.
				if (ptype.getAppIsleaf()) {
					intent = new Intent(activity.context, ProductListActivity.class);
					intent.putExtra("catid", ptype.getAppCid());
					activity.startOtherActivity(intent);
				} else {
					intent = new Intent(activity.context, NavCategoryActivity.class);
					intent.putExtra("producttype", ptype);
					activity.startOtherActivity(intent);
				}
				break;
			}
		}
	}
}
