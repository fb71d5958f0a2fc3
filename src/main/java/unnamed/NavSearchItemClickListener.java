package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

/**
 * 搜索结果点击项目的事件监听
 * 点击列表项目后，会进入ProductInfoActivity查看商品详情
 *
 */
public class NavSearchItemClickListener implements AdapterView.OnItemClickListener {
	
	final NavSearchActivity activity;
	
	public NavSearchItemClickListener(NavSearchActivity activity){
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is looked up through the list's adapter, which stays set while a new search
		// reloads. A null item opens nothing, and only num_iid is passed to the detail screen.
		AppTaobaoProduct product = (AppTaobaoProduct) parent.getItemAtPosition(position);
		if(product!=null){
			Intent intent=new Intent(activity.context,ProductInfoActivity.class);
			intent.putExtra("num_iid", product.getAppNumIid());
			activity.startOtherActivity(intent);
		}
	}

}
