/*
 * Opens ShareProductActivity with the loaded product under shareproduct and expects a result back
 * under request code 14; before the details have loaded it only toasts a prompt to refresh.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.ShareProductActivity;

public class ShareClickListener implements View.OnClickListener {
    final ProductInfoActivity activity;

    public ShareClickListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ProductInfoActivity.getProductInfo(this.activity) != null) {
            Intent intent = new Intent(this.activity.context, ShareProductActivity.class);
            intent.putExtra("shareproduct", ProductInfoActivity.getProductInfo(this.activity));
            // The return keeps the refresh prompt from also showing after a successful launch.
            this.activity.startOtherActivityForResult(intent, 14);
            return;
        }
        this.activity.toastshow(this.activity.getString(R.string.pls_refresh));
    }
}
