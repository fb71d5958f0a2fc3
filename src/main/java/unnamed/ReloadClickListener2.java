/*
 * Restarts the product detail load through ProductInfoActivity.startDetailLoad each time the view
 * it is attached to is tapped.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class ReloadClickListener2 implements View.OnClickListener {
    final ProductInfoActivity activity;

    public ReloadClickListener2(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProductInfoActivity.startDetailLoad(this.activity);
    }
}
