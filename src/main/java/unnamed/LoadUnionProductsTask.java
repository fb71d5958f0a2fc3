/*
 * Fetches related products for the advertise shown in AdvertiseDetailActivity, using new
 * Pager(1,6), and if any arrive shows them in the activity's related list and messages the
 * activity's handler. It reads the advertise stored earlier in the activity, so it has to run
 * after the detail has been loaded.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;
import java.util.List;

/**获取显示图片界面商品列表的线程请求*/
public class LoadUnionProductsTask extends AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {
    final AdvertiseDetailActivity activity;

    public LoadUnionProductsTask(AdvertiseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ApiResponse<AppTaobaoProduct> doInBackground(Void... params) {
        ApiResponse<AppTaobaoProduct> r = null;
        // Read on the background thread before the try, so a null advertise throws
        // NullPointerException outside the catch clauses.
        int appId = AdvertiseDetailActivity.getAdvertise(activity).getAppId();

        try {
            r = TaobaoappApi.getInstance().getUnionProducts(
                    activity.getApplicationContext(), new Pager(1,6),appId,activity.adType);
        } catch (SimpleHttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return r;
    }

    @Override
    protected void onPostExecute(ApiResponse<AppTaobaoProduct> response) {
        super.onPostExecute(response);
        if (response != null && response.isStatus()) {
            List<AppTaobaoProduct> plist = response.getArray();
            if(plist != null && plist.size() > 0){
                // Views change only when items exist; an empty or failed response changes no view,
                // shows no message and, unlike the other tasks, never calls endLoading.
                AdvertiseDetailActivity.getProgressView(activity).setVisibility(View.VISIBLE);
                // The list is passed both to the constructor and to refresh before the adapter is
                // attached.
                ProductListAdapter adapter = new ProductListAdapter(activity, plist);
                adapter.refresh(plist);
                AdvertiseDetailActivity.getRelatedList(activity).setAdapter(adapter);
                // The handler receives what 0 with no payload only after the list has its adapter.
                AdvertiseDetailActivity.getHandler(activity).sendEmptyMessage(0);
            }

        }
    }
}
