/*
 * Opens ProductCommentActivity for the current product, passing its id under num_iid through the
 * activity's startOtherActivity helper; unlike ProductButtonClickListener, it does not first check
 * that the product has loaded.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductCommentActivity;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class ProductCommentClickListener implements View.OnClickListener {
    final ProductInfoActivity activity;

    public ProductCommentClickListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.context, ProductCommentActivity.class);
        intent.putExtra("num_iid", ProductInfoActivity.getNumIid(this.activity));
        this.activity.startOtherActivity(intent);
    }
}
