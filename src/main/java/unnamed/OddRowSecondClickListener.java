/*
 * On click, starts the product detail screen for the product fixed at construction, passing its id
 * to ProductInfoActivity.createIntent and launching through the adapter's context cast to
 * TaoBaoActivity.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

class OddRowSecondClickListener implements View.OnClickListener {
    final ProductGridAdapter5 adapter;
    final AppTaobaoProduct product;

    OddRowSecondClickListener(ProductGridAdapter5 adapter,
            AppTaobaoProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the adapter's context to be a TaoBaoActivity; any other context throws
        // ClassCastException.
        Context context = adapter.context;
        ((TaoBaoActivity) adapter.context)
                .startOtherActivity(ProductInfoActivity.createIntent(context, product
                        .getAppNumIid()));
    }
}
