/*
 * Fetches one advertise's detail off the main thread, then on the UI thread sends the user to a
 * screen chosen by the detail's union type. onPreExecute shows the activity's pop dialog, and
 * doInBackground calls the API with the advertise id. onPostExecute ends loading and then starts
 * an activity or shows a toast. Pass the id as the first execute argument and a type string as the
 * second.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;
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

public class AdvertiseDetailTask6 extends AsyncTask<String, Integer, ApiResponse<AdvertiseDetail>> {
    /**
     * Written from the second execute argument in doInBackground, which AsyncTask runs before
     * onPostExecute. It is read there as the "uniontype" extra for the product list screen.
     */
    String unionType;
    final NavHomeActivity9 activity;

    public AdvertiseDetailTask6(NavHomeActivity9 activity) {
        this.activity = activity;
    }

    @Override
    protected ApiResponse<AdvertiseDetail> doInBackground(String... params) {
        // params[0] is the advertise id and params[1] the type. With fewer than two arguments an
        // ArrayIndexOutOfBoundsException is thrown, and the catches below do not handle it.
        try {
            unionType =params[1];
            return TaobaoappApi.getInstance()
                    .getAdvertiseDetail1(activity.context,params[0]);
        } catch (SimpleHttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(ApiResponse<AdvertiseDetail> advertiseApiResponse) {
        super.onPostExecute(advertiseApiResponse);
        // Loading is ended before any branch, so this happens on success, on an API error and on a
        // network failure alike.
        activity.endLoading();
        if(advertiseApiResponse!=null){
            if(advertiseApiResponse.isStatus()){
                AdvertiseDetail advertiseDetail = advertiseApiResponse.getObject();
                // This local hides the field. The branch is chosen by the server's union type,
                // while the product list extra uses the type passed to execute. A union type
                // matching none of the four strings starts no activity.
                String unionType = advertiseDetail.getAppUniontype();
                if(unionType.equals("product")){
                    activity.startOtherActivity(ProductInfoActivity.createIntent(activity.context,advertiseDetail.getAppNumIid()));
                }else  if(unionType.equals("productlist")){
                    Intent intent = new Intent(activity.context,ProductListActivity2.class);
                    intent.putExtra("unionid",advertiseDetail.getAppId());
                    intent.putExtra("uniontype",this.unionType);
                    activity.startOtherActivity(intent);
                }else  if(unionType.equals("clickout")){
                    Intent intent = new Intent(activity.getContext(),
                            WebViewInClientActivity.class);
                    intent.putExtra("webviewurl", advertiseDetail.getAppHtmlurl());
                    intent.putExtra("webviewtitle", activity.getString(R.string.advertise_clickout));
                    activity.startOtherActivity(intent);
                }else if(unionType.equals("detail")){
                    // The app id picks the detail view. A null or empty id opens the web view
                    // screen. Any other id is parsed with Integer.valueOf for
                    // AdvertiseDetailActivity, so a non-numeric id throws NumberFormatException.
                    String content = advertiseDetail.getAppId();
                    if(content==null||content.equals("")) {
                        Intent intent = new Intent(activity.getContext(),
                                WebViewInClientActivity.class);
                        intent.putExtra("", advertiseDetail.getAppContent());
                        intent.putExtra("webviewtitle", activity.getString(R.string.advertise_clickout));
                        activity.startOtherActivity(intent);
                    }else{
                        activity.startOtherActivity(AdvertiseDetailActivity.createIntent(activity.getContext(),
                                Integer.valueOf(advertiseDetail.getAppId()), "image", advertiseDetail.getAppTitle(), advertiseDetail.getAppAddtime()));

                    }

                }
            }else{
                // A response whose status is false shows the server's message instead of
                // navigating.
                activity.toastshow(advertiseApiResponse.getMsg());
            }
        }else{
            activity.toastshow(activity.getString(R.string.service_error));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showPopDialog();
    }
}
