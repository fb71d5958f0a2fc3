/*
 * Opens NavHomeProductListActivity for the best, recommend or hot list.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Intent;

import com.cyvino.taobao.demo.m1.NavHomeActivity5;
import com.cyvino.taobao.demo.m1.NavHomeProductListActivity;

public class ProductListNavigator{
	final NavHomeActivity5 activity;
	public ProductListNavigator(NavHomeActivity5 activity) {
		this.activity=activity;
	}

	public void openProductList(String type) {
		// The extra passed on is the localized title, not the type string. An unknown type sends
		// an empty title.
		String title = "";
		if (type.equals("best")) {
			title = activity.getString(R.string.products_best);
		} else if (type.equals("recommend")) {
			title = activity.getString(R.string.products_recommend);
		} else if (type.equals("hot")) {
			title = activity.getString(R.string.products_hot);
		}
		Intent intent = new Intent(activity.context, NavHomeProductListActivity.class);
		intent.putExtra(Constants.navHomeProductType, title);
		activity.context.startOtherActivity(intent);
	}
}
