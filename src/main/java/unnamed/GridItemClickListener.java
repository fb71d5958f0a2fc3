/*
 * Click listener fixed to one product and one ProductGridAdapter5; on click it starts the intent
 * that ProductInfoActivity.createIntent builds from the adapter's context and the product's
 * getAppNumIid value.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

class GridItemClickListener implements View.OnClickListener {
    final ProductGridAdapter5 host;
    final AppTaobaoProduct product;

    GridItemClickListener(ProductGridAdapter5 host, AppTaobaoProduct product) {
        this.host = host;
        this.product = product;
    }

    /**
     * The adapter's context must be a TaoBaoActivity, or the cast throws ClassCastException on the
     * first click.
     */
    @Override
    public void onClick(View view) {
        ((TaoBaoActivity) host.context).startOtherActivity(ProductInfoActivity.createIntent((Context) host.context, product.getAppNumIid()));
    }
}
