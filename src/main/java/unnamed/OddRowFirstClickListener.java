/*
 * Opens the detail screen of one product when clicked, building the intent from the product's id
 * captured at construction and launching it through the adapter's context as a TaoBaoActivity.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

class OddRowFirstClickListener implements View.OnClickListener {
    final ProductGridAdapter5 adapter;
    final AppTaobaoProduct product;

    OddRowFirstClickListener(ProductGridAdapter5 adapter,
            AppTaobaoProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // That context must be a TaoBaoActivity, or the cast throws ClassCastException.
        Context context = adapter.context;
        ((TaoBaoActivity) adapter.context)
                .startOtherActivity(ProductInfoActivity.createIntent(context, product
                        .getAppNumIid()));
    }
}
