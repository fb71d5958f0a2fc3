/*
 * Launches the detail screen for a single product on click, so each clicked view needs its own
 * instance holding that product; the intent carries the product id and is started by the hosting
 * TaoBaoActivity.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

class SecondGridItemClickListener implements View.OnClickListener {
    final ProductGridAdapter5 adapter;
    final AppTaobaoProduct product;

    SecondGridItemClickListener(ProductGridAdapter5 adapter,
            AppTaobaoProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context must be a TaoBaoActivity, otherwise the cast fails.
        Context context = adapter.context;
        ((TaoBaoActivity) adapter.context)
                .startOtherActivity(ProductInfoActivity.createIntent(context, product
                        .getAppNumIid()));
    }
}
