package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

/**
 * Click listener for the second section of the home screen that opens the tapped viewed product.
 */
public class ProductClickListener implements View.OnClickListener {
    public ProductClickListener(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cells sit at even child positions, so cell i is child i * 2 and maps to view history
        // entry i. A view that matches no cell opens nothing.
        for (int i = 0; i < NavHomeActivity10.getSecondSection(activity).getAdapter().getCount(); i++) {
            if (v.equals(NavHomeActivity10.getSecondSection(activity).getChildAt(i * 2))) {
                AppTaobaoProduct product = NavHomeActivity10.getViewHistory(activity).get(i);
                Intent intent = new Intent(activity.context, ProductInfoActivity.class);
                // The product page receives the product's num_iid under the key "num_iid".
                intent.putExtra("num_iid", product.getAppNumIid());
                activity.startOtherActivity(intent);
                break;
            }
        }
    }

    final NavHomeActivity10 activity;
}
