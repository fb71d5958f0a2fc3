/*
 * AsyncTask for the product page whose background step returns null, giving a null ApiResponse;
 * the two-argument constructor only forwards the activity and does not keep the handler argument.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

public class ProductInfoTask extends AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {
    final ProductInfoActivity activity;

    private ProductInfoTask(ProductInfoActivity activity) {
        this.activity = activity;
    }

    public ProductInfoTask(ProductInfoActivity activity, ProductInfoHandler productInfoHandler) {
        this(activity);
    }

    @Override
    protected ApiResponse<AppTaobaoProduct> doInBackground(Void... params) {
        return null;
    }
}
