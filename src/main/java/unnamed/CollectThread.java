/*
 * Background thread that posts a signed collect request for the activity's product and passes the
 * parsed CollectInfo to the activity's handler as message 3. ProductInfoHandler then raises the
 * collect count on success or toasts the server message.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.Message;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.CollectInfo;

import java.util.HashMap;
import java.util.Map;

public class CollectThread extends Thread {
    final ProductInfoActivity activity;

    public CollectThread(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        Map<String, String> params = new HashMap();
        ApiRequests.addCommonParams(params, this.activity.context);
        params.put("productid", ProductInfoActivity.getNumIid(this.activity));
        // The sign is computed over the map before it is added, so it covers the common params and
        // productid but not itself.
        params.put("sign", SignUtil.sign(params, this.activity.context.getString(R.string.apps_secret)));
        CollectInfo collectInfo = JsonParser.productCollect(API.convertStreamToString(HttpUtil.postForm(params, ApiUrls.getProductCollectUrl())));
        Message msg = ProductInfoActivity.getHandler(this.activity).obtainMessage(3, collectInfo);
        ProductInfoActivity.getHandler(this.activity).sendMessage(msg);
    }
}
