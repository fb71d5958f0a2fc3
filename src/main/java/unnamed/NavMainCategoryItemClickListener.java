/*
 * Handles taps in NavMainCategoryActivity's top-level category list by reading the tapped type
 * from the activity's category list at the tapped position. A leaf type opens ProductListActivity
 * with its category id and name, and any other type opens NavCategoryActivity with the whole type
 * object.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.cyvino.taobao.demo.m1.NavMainCategoryActivity;
import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;

/**
 * 分类列表点击项目的事件监听
 * 如果是最底层的分类则进入该分类表视图列表
 * 如果不是则进入位二级的分类视图
 *
 */
public class NavMainCategoryItemClickListener implements AdapterView.OnItemClickListener {
	
	final NavMainCategoryActivity activity; 
	
	public NavMainCategoryItemClickListener(NavMainCategoryActivity activity){
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
			// The position indexes the list directly, so the adapter must show this list's items
			// in the same order, one row per item.
			AppTaobaoProducttype producttype = (AppTaobaoProducttype) NavMainCategoryActivity.getCategoryTypes(activity).get(position);
			if(producttype.getAppIsleaf()){
				//无下级分类，直接进入到商品列表
				Intent intent = new Intent(activity.context, ProductListActivity.class);
				intent.putExtra("catid", producttype.getAppCid());//传入分类id
				intent.putExtra("title", producttype.getAppName());
				activity.startOtherActivity(intent);
			}
			else{
				//有下级分类，进入下级分类视图
				Intent intent = new Intent(activity.context, NavCategoryActivity.class);
				intent.putExtra("producttype", producttype);//传入ProductType对象
				activity.startOtherActivity(intent);
			}
		
	}

}
