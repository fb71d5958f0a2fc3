/*
 * Opens the product page for a tapped row, using the row id as the product id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class ProductItemClickListener4 implements AdapterView.OnItemClickListener {
	final NavHomeActivity4 activity;

	public ProductItemClickListener4(NavHomeActivity4 activity_p) {
		activity = activity_p;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Ids of 0 or less are ignored, such as the -1 that AdvertiseAdapter4 gives for a missing
		// item.
		if (id > 0) {
			(activity).startOtherActivity(
					ProductInfoActivity.createIntent(activity.getContext(), String.valueOf(id)));
		}
	}

} // end of ProductItemClickListener4
