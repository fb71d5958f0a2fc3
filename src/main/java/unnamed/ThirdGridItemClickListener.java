/*
 * Starts the product detail screen when clicked, using the id of the product given at construction
 * to build the intent, then handing it to the adapter's context cast to TaoBaoActivity for launch.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

class ThirdGridItemClickListener implements View.OnClickListener {
    final ProductGridAdapter5 adapter;
    final AppTaobaoProduct product;

    ThirdGridItemClickListener(ProductGridAdapter5 adapter,
            AppTaobaoProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // The cast requires that context to be a TaoBaoActivity; any other type throws
        // ClassCastException.
        Context context = adapter.context;
        ((TaoBaoActivity) adapter.context)
                .startOtherActivity(ProductInfoActivity.createIntent(context, product
                        .getAppNumIid()));
    }
}
