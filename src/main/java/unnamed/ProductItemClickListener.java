/*
 * Opens ProductInfoActivity for a tapped product, using the list item id, as a string, as the
 * product id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class ProductItemClickListener implements AdapterView.OnItemClickListener {

	final NavHomeActivity activity ;

	public ProductItemClickListener(NavHomeActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 处理选中产品的事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ids of 0 or less are skipped. This includes the -1 the product adapters return for
		// missing items.
		if (id>0) {
			activity.startOtherActivity(ProductInfoActivity.createIntent(activity,String.valueOf(id)));
		}
	}
}
