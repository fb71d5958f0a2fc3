/*
 * Opens the product list screen on click, passing the adapter's title as an extra and launching it
 * through the hosting activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeProductListActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;

class OddRowEmptyClickListener implements View.OnClickListener {
    final ProductGridAdapter5 adapter;

    OddRowEmptyClickListener(ProductGridAdapter5 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intt = new Intent(adapter.context, NavHomeProductListActivity.class);
        // The adapter's context must be a TaoBaoActivity, or the cast on the next line throws
        // ClassCastException.
        intt.putExtra(Constants.navHomeProductType, adapter.title);
        ((TaoBaoActivity) adapter.context).startOtherActivity(intt);
    }
}
