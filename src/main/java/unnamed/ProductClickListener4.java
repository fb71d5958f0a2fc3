/*
 * Opens product details for a view clicked in the activity's category layout. The code finds which
 * product slot the view fills and uses that slot's index into the recent products list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

public class ProductClickListener4 implements View.OnClickListener {
    final NavHomeActivity9 activity;

    public ProductClickListener4(NavHomeActivity9 activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // product views sit at every second child of the layout
        for (int i = 0; i < NavHomeActivity9.getCategoryLayout(activity).getAdapter().getCount(); i++) {
            // Slot i is child i*2, so the third product is child 4. The matching i selects the
            // same position in the recent products list, and that product's num_iid is sent to
            // ProductInfoActivity. A view matching no slot does nothing.
            if (v.equals(NavHomeActivity9.getCategoryLayout(activity).getChildAt(i*2))) {
                AppTaobaoProduct product = (AppTaobaoProduct) NavHomeActivity9.getRecentProducts(activity).get(i);
                Intent intent = new Intent(activity.context,
                        ProductInfoActivity.class);
                intent.putExtra("num_iid", product.getAppNumIid());
                activity.startOtherActivity(intent);
                break;
            }
        }
    }
}
