/*
 * Opens product info for a clicked row, using the row id as the product id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class ProductItemClickListener5 implements AdapterView.OnItemClickListener {
    final NavHomeActivity9 activity;

    public ProductItemClickListener5(NavHomeActivity9 activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
        // Only positive ids are used, so rows whose adapter reports -1 or 0 open nothing. The id
        // is turned into a decimal string for createIntent.
        if (id > 0) {

            activity.startOtherActivity(ProductInfoActivity.createIntent(activity.getContext(),
                    String.valueOf(id)));
        }
    }
}
