/*
 * When tapped, opens the product detail screen for one product: the intent comes from
 * ProductInfoActivity.createIntent with the product's getAppNumIid value.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

class ProductTapListenerFive implements View.OnClickListener {


    final ProductGridAdapter6 adapter;
    /**
     * This is the product bound when the listener was made. The adapter attaches the listener to
     * the right cell of a three-product row.
     */
    final AppTaobaoProduct product;

    ProductTapListenerFive(ProductGridAdapter6 adapter, AppTaobaoProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        ((TaoBaoActivity) adapter.context).startOtherActivity(ProductInfoActivity.createIntent(adapter.context, product.getAppNumIid()));
    }
}
