/*
 * Click listener fixed to one product and one ProductGridAdapter4; on click it casts the adapter's
 * context to TaoBaoActivity and starts the intent ProductInfoActivity.createIntent builds from the
 * product's getAppNumIid value.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

class ProductInfoClickListener implements View.OnClickListener {
    final ProductGridAdapter4 host;
    final AppTaobaoProduct product;

    ProductInfoClickListener(ProductGridAdapter4 host, AppTaobaoProduct product) {
        this.host = host;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        ((TaoBaoActivity) host.context).startOtherActivity(ProductInfoActivity.createIntent((Context) host.context, product.getAppNumIid()));
    }
}
