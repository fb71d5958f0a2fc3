/*
 * Opens the product page for a tapped item, using the adapter's item id as the product number.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class ProductItemClickListener3 implements AdapterView.OnItemClickListener {

    final NavHomeActivity2 activity;

    public ProductItemClickListener3(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Ids of 0 or below, such as the -1 that ProductGridAdapter2 returns for a missing
		// product, open nothing.
		if(id > 0) {
			activity.startOtherActivity(ProductInfoActivity.createIntent(activity.getContext(), String.valueOf(id)));
		}
	}
}
