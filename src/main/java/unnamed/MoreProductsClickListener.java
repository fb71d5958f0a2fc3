/*
 * When the banner's more-products button is tapped, opens the product list screen through the
 * adapter's context, which must be a TaoBaoActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeProductListActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;

class MoreProductsClickListener implements View.OnClickListener {

    final ProductGridAdapter6 adapter;

    MoreProductsClickListener(ProductGridAdapter6 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(adapter.context, NavHomeProductListActivity.class);
        // The adapter's listTag is read at tap time and passed on under the
        // Constants.navHomeProductType key.
        i.putExtra(Constants.navHomeProductType, adapter.listTag);
        ((TaoBaoActivity) adapter.context).startOtherActivity(i);
    }
}
