/*
 * Opens the category whose view was tapped. A leaf category goes straight to ProductListActivity
 * with its cid. Any other category goes to NavCategoryActivity with the whole product type object.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

public class CategoryClickListener implements View.OnClickListener {

	final NavHomeActivity activity ;

	public CategoryClickListener(NavHomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 得到AppCid
		for (int i = 0; i < activity.homecategary.getAdapter().getCount(); i++) {
			// Category views sit at even child indexes of homecategary, so child i*2 matches
			// producttypelist entry i. For example, a tap on child 4 opens entry 2. The first
			// match ends the loop, and a view that matches nothing does nothing.
			if (v.equals(activity.homecategary.getChildAt(i*2))) {
				AppTaobaoProducttype taobaoProducttype = activity.producttypelist.get(i);
				if (taobaoProducttype.getAppIsleaf()) {
					// 直接进去到产品列表
					Intent intent = new Intent(
							activity.context,
							ProductListActivity.class);
					intent.putExtra(
							"catid",
							taobaoProducttype.getAppCid());
					activity.startOtherActivity(intent);
				} else {
					// 进入二级分类列表
					Intent intent = new Intent(
							activity.context,
							NavCategoryActivity.class);
					intent.putExtra(
							"producttype",
							taobaoProducttype);
					activity.startOtherActivity(intent);
				}		
				break;
			}
		}
	}
}
