/*
 * Opens the image viewer with every picture URL of the current product whenever any gallery item
 * is tapped; the tapped position is not passed on.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.ProductInfoDetailImgActivity;

import java.io.Serializable;

public class ProductImageClickListener implements AdapterView.OnItemClickListener {
    final ProductInfoActivity activity;

    public ProductImageClickListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity.context, ProductInfoDetailImgActivity.class);
        // Needs the product info already loaded and its picture list to be Serializable, or this
        // line throws.
        intent.putExtra("productinfoimgs", (Serializable) ProductInfoActivity.getProductInfo(this.activity).getAppPicUrls());
        this.activity.startOtherActivity(intent);
    }
}
