/*
 * Opens a new product page when an entry in the related-products list is tapped, building the
 * intent with ProductInfoActivity.createIntent from the item's app id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;

public class OtherProductClickListener implements AdapterView.OnItemClickListener {
    final ProductInfoActivity activity;

    public OtherProductClickListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
        // Drops any position outside 0..count-1; the adapter must already exist, and it is created
        // on message 2 in ProductInfoHandler.
        if (postion >= 0 && postion < ProductInfoActivity.getDataAdapter(this.activity).getCount()) {
            ProductInfo productInfo = (ProductInfo) ProductInfoActivity.getDataAdapter(this.activity).getItem(postion);
            if (productInfo != null) {
                this.activity.startOtherActivity(ProductInfoActivity.createIntent(this.activity.context, productInfo.getAppNumIid()));
            }
        }
    }
}
