/*
 * Loads the product page's data off the main thread in two signed requests. The first fetches the
 * product details, which are stored on the activity and sent to the handler as message 1 before
 * comment loading starts. The second fetches the first page of related products, sent as message
 * 2. Any exception in either step is printed and reported as message -1.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.Message;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductLoadThread extends Thread {
    final ProductInfoActivity activity;

    public ProductLoadThread(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Map<String, String> params = new HashMap();
            ApiRequests.addCommonParams(params, this.activity.context);
            params.put("appNumIid", ProductInfoActivity.getNumIid(this.activity));
            // The sign is computed before it is added, so it covers only the common params and the
            // id.
            params.put("sign", SignUtil.sign(params, this.activity.context.getString(R.string.apps_secret)));
            ProductInfoActivity.setProductInfo(this.activity, JsonParser.getProductDetail(API.convertStreamToString(HttpUtil.postForm(params, ApiUrls.getProductDetailUrl()))));
            // If the parsed detail is null this throws, so the catch sends -1 and neither message
            // 1 nor 2 is sent.
            ProductInfoActivity.setImagePath(this.activity, ProductInfoActivity.getProductInfo(this.activity).getAppWapurl());
            Message msg = ProductInfoActivity.getHandler(this.activity).obtainMessage(1, ProductInfoActivity.getProductInfo(this.activity));
            ProductInfoActivity.getHandler(this.activity).sendMessage(msg);
            ProductInfoActivity.startCommentsLoad(this.activity);

            Map<String, String> params2 = new HashMap();
            ApiRequests.addCommonParams(params2, this.activity.context);
            params2.put("productid", ProductInfoActivity.getNumIid(this.activity));
            // Related products are requested as page 1 with 9 items.
            params2.put("pageno", "1");
            params2.put("pagesize", "9");
            params2.put("sign", SignUtil.sign(params2, this.activity.context.getString(R.string.apps_secret)));
            List<ProductInfo> otherProducts = JsonParser.getOtherProduct(API.convertStreamToString(HttpUtil.postForm(params2, ApiUrls.getOtherProductUrl())));
            Message msg2 = ProductInfoActivity.getHandler(this.activity).obtainMessage(2, otherProducts);
            ProductInfoActivity.getHandler(this.activity).sendMessage(msg2);
        } catch (Exception ex) {
            ex.printStackTrace();
            ProductInfoActivity.getHandler(this.activity).sendEmptyMessage(-1);
        }
    }
}
