/*
 * Fetches a news item's detail by string id for NewsListActivity and then opens the screen its app
 * union type names. doInBackground takes the id and a union type, remembers the type in a field
 * and calls the API; onPostExecute ends loading and branches on the returned type: product opens
 * ProductInfoActivity, productlist opens ProductListActivity2, clickout opens
 * WebViewInClientActivity at the item's HTML URL, and detail opens AdvertiseDetailActivity or a
 * web view. A null response or false status only shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.ProductListActivity2;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.cyvino.taobao.demo.m1.news.NewsListActivity;
import com.cyvino.taobao.demo.m1.vo.AdvertiseDetail;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

/**获取新闻详情并跳转到对应界面的线程*/
public class LoadNewsDetailTask extends AsyncTask<String, Integer, ApiResponse<AdvertiseDetail>> {
    final NewsListActivity activity;
    /**
     * Second execute argument, written on the background thread and read later in onPostExecute by
     * the productlist branch.
     */
    String uniontype;

    public LoadNewsDetailTask(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ApiResponse<AdvertiseDetail> doInBackground(String... params) {
        ApiResponse<AdvertiseDetail> r = null;
        try {
        	// params must hold at least two values, the id at index 0 and the union type at index
        	// 1; fewer throws outside the catch clauses.
        	uniontype = params[1];
            r = TaobaoappApi.getInstance().getAdvertiseDetail1(
                    NewsListActivity.getTaoBaoContext(activity), params[0]);
        } catch (SimpleHttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return r;
    }

    @Override
    protected void onPostExecute(ApiResponse<AdvertiseDetail> response) {
        super.onPostExecute(response);
        activity.endLoading();
        if (response != null ) {
            if(response.isStatus()){
            	AdvertiseDetail ad = response.getObject();
            	// A null union type from the server throws NullPointerException at the first
            	// equals call; a type matching no branch opens nothing.
            	String unionid = ad.getAppUniontype();            	
                if(unionid.equals("product")){
                	
                	Intent intent = ProductInfoActivity.createIntent(NewsListActivity.getHostContext(activity), ad.getAppNumIid());
                    activity.startOtherActivity(intent);
                    
                }else if(unionid.equals("productlist")){
                	
                	Intent intent = new Intent(NewsListActivity.getOwnerContext(activity),
                            ProductListActivity2.class);
					// The list screen gets the item's app id as unionid and, as uniontype, the
					// type passed to execute rather than the one in the response.
					intent.putExtra("unionid", ad.getAppId());
					intent.putExtra("uniontype",uniontype);
					activity.startOtherActivity(intent);					
					
				}else if(unionid.equals("clickout")){
                	
                	Intent intent = new Intent(activity.getContext(), WebViewInClientActivity.class);
                    intent.putExtra("webviewurl", ad.getAppHtmlurl());
                    // Title comes from the more_protocol string resource, the same one the detail
                    // branch's web view uses.
                    intent.putExtra("webviewtitle", activity.getString(R.string.more_protocol));
                    activity.startOtherActivity(intent);
					
				}else if(unionid.equals("detail")){
					
					String appId = ad.getAppId();
					
					// A non-empty app id opens the image detail screen; Integer.valueOf throws
					// NumberFormatException if that id is not numeric.
					if(appId != null && !appId.equals("")){
                        Intent intent = AdvertiseDetailActivity.createIntent(activity.getContext(),
                                Integer.valueOf(ad.getAppId()) ,"image",ad.getAppTitle(),ad.getAppAddtime());
                        activity.startOtherActivity(intent);					
					}else{
                        Intent intent = new Intent(activity.getContext(), WebViewInClientActivity.class);
                        intent.putExtra("", ad.getAppContent());
                        intent.putExtra("webviewtitle", activity.getString(R.string.more_protocol));
                        activity.startOtherActivity(intent);			
					}
				}
            }else{
            	// Status false shows the server's own message.
            	activity.toastshow(response.getMsg());
            }
        } else {
        	// A null response, left by an HTTP or IO exception, shows the inner_error string.
        	activity.toastshow(activity.getString(R.string.inner_error));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showPopDialog();
    }
}
