/*
 * Opens product details for a tapped row: the position indexes the activity's adapter, and a
 * non-null item's getAppNumIid goes as the "num_iid" extra to ProductInfoActivity through the
 * activity's startOtherActivity. A null item means the click does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeProductListActivity;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

public class ProductItemClickListener6 implements AdapterView.OnItemClickListener {
	final NavHomeProductListActivity activity;

	public ProductItemClickListener6(NavHomeProductListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final AppTaobaoProduct item= (AppTaobaoProduct) NavHomeProductListActivity.getAdapter(activity).getItem(position);  
		if (item!=null) {
			final Intent intent = new Intent(activity.context,ProductInfoActivity.class);
			// The key "num_iid" must match the one the receiving activity reads.
			intent.putExtra("num_iid", item.getAppNumIid());
			activity.startOtherActivity(intent);
		}
	}
	
}
