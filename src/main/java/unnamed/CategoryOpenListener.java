/*
 * Opens the product list for the category the activity is showing, passing its id and name under
 * the same "catid" and "title" extras a leaf row tap sends.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.ProductListActivity;

public class CategoryOpenListener implements View.OnClickListener {
	
	final NavCategoryActivity activity;

	public CategoryOpenListener(NavCategoryActivity navCategoryActivity) {
		super();
		this.activity = navCategoryActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, ProductListActivity.class);
		intent.putExtra("catid", NavCategoryActivity.getCatId(activity));
		intent.putExtra("title", NavCategoryActivity.getProductType(activity).getAppName());
		activity.startOtherActivity(intent);
	}
}
