/*
 * Handles a tap on a category row by looking up the tapped category: a leaf opens its product
 * list, and any other category opens another category screen one level deeper.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

public class CategoryItemClickListener4 implements android.widget.AdapterView.OnItemClickListener {
	final NavCategoryActivity activity;
	

	public CategoryItemClickListener4(NavCategoryActivity navCategoryActivity) {
		super();
		this.activity = navCategoryActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The position indexes the activity's category list directly, so the adapter's rows must
		// be in the same order as that list.
		AppTaobaoProducttype pt = (AppTaobaoProducttype) NavCategoryActivity.getCategories(activity).get(position); 
		if (pt.getAppIsleaf()) {
			Intent intent = new Intent(activity.context, ProductListActivity.class);
			intent.putExtra("catid", pt.getAppCid());
			intent.putExtra("title", pt.getAppName());
			activity.startOtherActivity(intent);	
		} else {
			Intent intent = new Intent(activity.context, NavCategoryActivity.class);
			// The whole category object goes as an extra, unlike the leaf case, which passes only
			// its id and name.
			intent.putExtra("producttype", pt);
			activity.startOtherActivity(intent);			
		}		
	}
}
