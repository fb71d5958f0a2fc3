/*
 * Opens the detail screen for the product in an even row's upper right cell, which holds that
 * row's second product, using the id from getAppNumIid.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

class SecondProductClickListener implements View.OnClickListener {
    final ProductGridAdapter8 adapter;
    final AppTaobaoProduct product;

    SecondProductClickListener(ProductGridAdapter8 adapter, AppTaobaoProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // startOtherActivity exists only on TaoBaoActivity, so the adapter's context must be one;
        // otherwise this cast throws on click.
        TaoBaoActivity activity = (TaoBaoActivity) adapter.context;
        activity.startOtherActivity(ProductInfoActivity.createIntent(adapter.context, product.getAppNumIid()));
    }
}
