/*
 * Fetches one advertisement's detail in the background and then opens the screen that fits its
 * type. Execution takes two strings: the advertisement id and a union type. The dialog shown in
 * onPreExecute is closed first thing in onPostExecute. The result then leads to a product page, a
 * product list, a web view or an advertisement detail page. A failed request shows a toast
 * instead.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Intent;
import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.ProductListActivity2;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.cyvino.taobao.demo.m1.vo.AdvertiseDetail;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

public class AdvertiseDetailLoader extends AsyncTask<String, Integer, ApiResponse<AdvertiseDetail>> {
    public AdvertiseDetailLoader(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    /**
     * Set on the background thread from params[1] and read later in onPostExecute, where only the
     * "productlist" branch puts it into the intent.
     */
    String uniontype;

    @Override
    protected ApiResponse<AdvertiseDetail> doInBackground(String... params) {
        TaobaoappApi api = TaobaoappApi.getInstance();
        try {
            // params[0] is the id sent to getAdvertiseDetail1, and params[1] is kept for the
            // product-list intent, so both must be supplied.
            uniontype = params[1];
            ApiResponse<AdvertiseDetail> productTypeApiResponse = api.getAdvertiseDetail1(activity.context, params[0]);
            return productTypeApiResponse;
        } catch (SimpleHttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A network or HTTP failure ends up here, and onPostExecute treats the null as "cannot
        // reach server".
        return null;
    }


    @Override
    protected void onPostExecute(ApiResponse<AdvertiseDetail> productTypeApiResponse) {
        super.onPostExecute(productTypeApiResponse);
        activity.endLoading();
        if (null != productTypeApiResponse) {
            // A non-null response with a false status shows the server's message. A type that
            // matches none of the four branches opens nothing.
            if (productTypeApiResponse.isStatus()) {
                AdvertiseDetail info = productTypeApiResponse.getObject();
                final String appUniontype = info.getAppUniontype();
                if (appUniontype.equals("product")) {
                    activity.startOtherActivity(ProductInfoActivity.createIntent(activity.context, info.getAppNumIid()));
                } else if (appUniontype.equals("productlist")) {
                    Intent intent = new Intent(activity.context, ProductListActivity2.class);
                    intent.putExtra("unionid", info.getAppId());
                    intent.putExtra("uniontype", uniontype);
                    activity.startOtherActivity(intent);
                } else if (appUniontype.equals("clickout")) {
                    Intent intent = new Intent(activity.getContext(), WebViewInClientActivity.class);
                    intent.putExtra("webviewurl", info.getAppHtmlurl());
                    intent.putExtra("webviewtitle", activity.getString(R.string.backButton));
                    activity.startOtherActivity(intent);
                } else if (appUniontype.equals("detail")) {
                    final String id = info.getAppId();
                    // With no detail id the content is shown in the web view. Otherwise the id
                    // must parse as an int for Integer.valueOf, and it opens the detail page with
                    // type "image".
                    if (null == id || id.equals("")) {
                        Intent intent = new Intent(activity.getContext(), WebViewInClientActivity.class);
                        intent.putExtra("", info.getAppContent());
                        intent.putExtra("webviewtitle", activity.getString(R.string.backButton));
                        activity.startOtherActivity(intent);
                    } else {
                        activity.startOtherActivity(AdvertiseDetailActivity.createIntent(activity.getContext(), Integer.valueOf(info.getAppId()), "image", info.getAppTitle(), info.getAppAddtime()));
                    }
                }
            } else {
                activity.toastshow(productTypeApiResponse.getMsg());
            }
        } else {
            activity.toastshow(activity.getString(R.string.unconnectserver));
        }


    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showPopDialog();
    }


    final NavHomeActivity10 activity;
}
