/*
 * Fetches one advertise's detail off the UI thread and opens the screen its union type calls for.
 * onPreExecute shows the activity's pop dialog. doInBackground stores the second parameter as
 * uniontype and requests the detail by the first. onPostExecute ends loading, then opens one of
 * four targets: a product page, a product list carrying the id and the stored type, a web view for
 * a link, or, for a detail, either a web view of the content or the detail activity. A status
 * failure shows the server's message; a null response shows a generic failure toast.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.ProductListActivity2;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.cyvino.taobao.demo.m1.vo.AdvertiseDetail;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

/**
 * 加载广告详情并打开对应页面
 *
 */
public class AdvertiseDetailTask2 extends AsyncTask<String, Integer, ApiResponse<AdvertiseDetail>> {

    /**
     * Written in doInBackground from params[1] and read in onPostExecute; AsyncTask makes fields
     * set in the background visible to onPostExecute.
     */
    String uniontype;

    final NavHomeActivity2 activity;

    public AdvertiseDetailTask2(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected ApiResponse<AdvertiseDetail> doInBackground(String... params) {
        // Callers must pass at least two strings, the advertise id and the union type; with fewer,
        // the array access throws an exception that neither catch block handles.
        try {
            uniontype = params[1];
            return TaobaoappApi.getInstance().getAdvertiseDetail1(activity.context, params[0]);
        } catch (SimpleHttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null marks an HTTP or IO failure, which onPostExecute turns into the generic failure
        // toast.
        return null;
    }

    @Override
    protected void onPostExecute(ApiResponse<AdvertiseDetail> response) {
        super.onPostExecute(response);
        // Loading ends before any branch, so the dialog closes on success, on status failure and
        // on a null response alike.
        activity.endLoading();
        if (response != null) {
            if (response.isStatus()) {
                AdvertiseDetail detail = response.getObject();
                // Despite its name, this holds the union type returned by the server; any value
                // other than product, productlist, clickout or detail opens nothing.
                String url = detail.getAppUniontype();
                //如果新闻广告类别时商品
                if (url.equals("product")) {
                    activity.startOtherActivity(ProductInfoActivity.createIntent(activity.context, detail.getAppNumIid()));
                } else if (url.equals("productlist")) {// 商品列表
                    Intent data = new Intent(activity.context, ProductListActivity2.class);
                    data.putExtra("unionid", detail.getAppId());
                    // Passes the union type given to execute, not the one in the detail response.
                    data.putExtra("uniontype", uniontype);
                    activity.startOtherActivity(data);
                } else if (url.equals("clickout")) {//网页连接
                    Intent data = new Intent(activity.getContext(), WebViewInClientActivity.class);
                    data.putExtra("webviewurl", detail.getAppHtmlurl());
                    data.putExtra("webviewtitle", activity.getString(R.string.product_detail));
                    activity.startOtherActivity(data);
                } else if (url.equals("detail")) {//新闻详情
                    // id为空时以网页方式显示内容
                    String appid = detail.getAppId();
                    // A null or empty id means the content is shown as a web page instead of
                    // through the detail activity.
                    if (appid == null || appid.equals("")) {
                        Intent data = new Intent(activity.getContext(), WebViewInClientActivity.class);
                        data.putExtra("", detail.getAppContent());
                        data.putExtra("webviewtitle", activity.getString(R.string.product_detail));
                        activity.startOtherActivity(data);
                    } else {
                        // Integer.valueOf requires the id to be a decimal integer string; the
                        // literal "image" goes in as the third argument.
                        activity.startOtherActivity(AdvertiseDetailActivity.createIntent(activity.getContext(),
                                Integer.valueOf(detail.getAppId()).intValue(), "image", detail.getAppTitle(),
                                detail.getAppAddtime()));
                    }
                }
            } else {
                // A false status shows the server's own message.
                activity.toastshow(response.getMsg());
            }
        } else {
            activity.toastshow(activity.getString(com.cyvino.taobao.demo.m1.R.string.rest_fail));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground; the endLoading call in onPostExecute is its
        // counterpart.
        activity.showPopDialog(); // 显示提示框
    }
}
