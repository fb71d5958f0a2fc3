/*
 * Routes taps on the product page's buy, share, fav and chat buttons, identifying the button by
 * comparing the clicked view with the activity's button getters. Buy and share both open
 * WebViewInClientActivity on the wap URL that ProductLoadThread stores as the image path. Buy also
 * fires a click-buy report whose callback, AsyncStateListener, takes no action.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.cyvino.taobao.demo.m1.ProductCommentActivity;
import com.cyvino.taobao.demo.m1.ProductDetailActivity;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;

public class ProductButtonClickListener implements View.OnClickListener {
    final ProductInfoActivity activity;

    public ProductButtonClickListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until the product has loaded: the id must not be "0", and
        // ProductLoadThread must have set both the product info and the wap URL. getNumIid must
        // not return null, or equals throws.
        if (!ProductInfoActivity.getNumIid(this.activity).equals("0") && ProductInfoActivity.getImagePath(this.activity) != null && ProductInfoActivity.getProductInfo(this.activity) != null) {
            // The cast assumes this listener is attached only to Button views.
            Button button = (Button) v;
            Intent intent2;
            if (button.equals(ProductInfoActivity.getBuyButton(this.activity))) {
                intent2 = new Intent(this.activity.context, WebViewInClientActivity.class);
                intent2.putExtra("webviewurl", ProductInfoActivity.getImagePath(this.activity));
                intent2.putExtra("webviewtitle", this.activity.getString(R.string.buy));
                this.activity.startOtherActivity(intent2);
                ApiRequestFactory.createItemDetailApi(ApiUrls.getClickBuyUrl(), ProductInfoActivity.getNumIid(this.activity), this.activity).getAsyncData(new AsyncStateListener(this));
            } else if (button.equals(ProductInfoActivity.getShareButton(this.activity))) {
                intent2 = new Intent(this.activity.context, WebViewInClientActivity.class);
                intent2.putExtra("webviewurl", ProductInfoActivity.getImagePath(this.activity));
                this.activity.startOtherActivity(intent2);
            } else if (button.equals(ProductInfoActivity.getFavButton(this.activity))) {
                intent2 = new Intent(this.activity.context, ProductCommentActivity.class);
                intent2.putExtra("num_iid", ProductInfoActivity.getNumIid(this.activity));
                this.activity.startOtherActivity(intent2);
            } else if (button.equals(ProductInfoActivity.getChatButton(this.activity))) {
                intent2 = new Intent(this.activity.context, ProductDetailActivity.class);
                intent2.putExtra("num_iid", ProductInfoActivity.getNumIid(this.activity));
                this.activity.startOtherActivity(intent2);
            }
        }
    }
}
