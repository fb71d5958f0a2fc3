/*
 * Opens the product detail screen for a tapped grid item, using the adapter-supplied row id as the
 * product id string.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class ProductClickListener3 implements AdapterView.OnItemClickListener {
	final NavHomeActivity3 activity;

	public ProductClickListener3(final NavHomeActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Ids of zero or below are ignored, including the -1 that the adapters in this package
		// return for a missing item.
		if (id > 0) {
			this.activity.startOtherActivity(ProductInfoActivity.createIntent(this.activity.getContext(), String.valueOf(id)));
		}
	}
}
