/*
 * Loads the home screen's sections in a fixed order off the UI thread and hands each one to the UI
 * as soon as it arrives. doInBackground makes seven requests, storing each response in a field and
 * publishing a step code after it. onProgressUpdate reads the field for that step and fills in the
 * banner, three product lists, the dynamic ticker, the news list or the version dialog. Loading
 * ends at the recommend step, or in onPostExecute if that step was never reached. An HTTP or IO
 * error stops the sequence, so later sections are never filled.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.cyvino.taobao.demo.m1.vo.VersionInfo;
import com.google.chinese.ly.util.Logger;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

public class HomeDataLoadTask extends AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {

    /**
     * Step codes passed through publishProgress. Each one selects the response field that
     * onProgressUpdate reads, and their order matches the order of the requests.
     */
    private static final int STEP_BANNER = 0;
    private static final int STEP_RECOMMEND = 1;
    private static final int STEP_HOT = 2;
    private static final int STEP_BEST = 3;
    private static final int STEP_DYNAMIC = 4;
    private static final int STEP_NEWS = 5;
    private static final int STEP_VERSION = 6;

    /**
     * Written on the background thread and read in onProgressUpdate once the matching step is
     * published; a field stays null if its request is never reached.
     */
    private ApiResponse<AppTaobaoProduct> recommendResponse = null;
    private ApiResponse<AppTaobaoProduct> hotResponse = null;
    private ApiResponse<AppTaobaoProduct> bestResponse = null;
    private ApiResponse<Advertise> newsResponse = null;
    private ApiResponse<DynamicInfo> dynamicResponse = null;
    private ApiResponse<Advertise> bannerResponse = null;
    private ApiResponse<VersionInfo> versionResponse = null;

    final NavHomeActivity10 activity;

    public HomeDataLoadTask(NavHomeActivity10 homeActivity) {
		super();
		activity = homeActivity;
	}

	@Override
    protected ApiResponse<AppTaobaoProduct> doInBackground(Void... params) {
        try {
            TaobaoappApi api = TaobaoappApi.getInstance();
            //获取Banner
            bannerResponse = api.getHomeAdvertiseForImage(activity.context, new Pager(1, 5));
            // publishProgress only queues the step, and the UI may handle it while later requests
            // run; that is why each step reads only its own field.
            publishProgress(STEP_BANNER);

            // 上方推荐
            recommendResponse = api.getHomeRecommendProducts(activity.getContext(),
                    new Pager(1,5));
            publishProgress(STEP_RECOMMEND);

            // 中间热卖
            hotResponse = api.getHomeHotProducts(activity.context,
                    new Pager(1,5));
            publishProgress(STEP_HOT);

            // 精选商品
            bestResponse = api.getHomeBestProducts(activity.context,
                    new Pager(1,5));
            publishProgress(STEP_BEST);

            // 用户动态
            dynamicResponse = api.getDynamicList(activity.context, "all", new Pager(1,5));
            publishProgress(STEP_DYNAMIC);

            // 新闻列表
            newsResponse = api.getHomeAdvertiseForNews(activity.context, new Pager(1,5));
            publishProgress(STEP_NEWS);

            // 检查版本更新情况
            versionResponse = api.checkVersion(activity.context,
                    com.google.chinese.ly.util.Utils.getVersionName(activity.context));
            publishProgress(STEP_VERSION);

            // Only the recommend response is returned; every other result reaches the UI solely
            // through its progress step.
            return recommendResponse;
        } catch (SimpleHttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached after a SimpleHttpException or IOException; steps already published are still
        // handled.
        return null;
    }

    @Override
    protected void onPostExecute(ApiResponse<AppTaobaoProduct> response) {
        super.onPostExecute(response);
        // A request failed before the recommend step could end loading.
        if (recommendResponse == null)
            activity.endLoading();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is the single step code given to each publishProgress call.
        switch(values[0]){
            case STEP_BANNER:{
                // Each section is updated only when its response exists and its status is true; a
                // failed section keeps whatever it showed before.
                if(bannerResponse != null && bannerResponse.isStatus())
                    NavHomeActivity10.setAdvertises(activity, bannerResponse.getArray());
                break;
            }
            case STEP_RECOMMEND:{
                if(recommendResponse != null && recommendResponse.isStatus()) {
                    NavHomeActivity10.setHistoryAdapter(activity, new ProductGridAdapter4(activity.getContext(),
                            recommendResponse.getArray()));
                    NavHomeActivity10.getViewedListView(activity).setAdapter(NavHomeActivity10.getHistoryAdapter(activity));
                    // Called after setAdapter, so it measures the list with its new rows.
                    ListViewHeightUtils.setListHeightToContent(NavHomeActivity10.getViewedListView(activity));
                }
                // Runs whether or not the recommendations succeeded, so the dialog closes once the
                // second request has completed.
                activity.endLoading();
                break;
            }
            case STEP_HOT:{
                if(hotResponse != null && hotResponse.isStatus()) {
                	NavHomeActivity10.setTopProductAdapter(activity, new ProductGridAdapter4(activity.getContext(),
                            hotResponse.getArray()));
                	NavHomeActivity10.getRecommendListView(activity).
                            setAdapter(NavHomeActivity10.getTopProductAdapter(activity));
                    ListViewHeightUtils.setListHeightToContent(NavHomeActivity10.getRecommendListView(activity));
                }
                break;
            }
            case STEP_BEST:{
                if(bestResponse != null && bestResponse.isStatus()) {
                	NavHomeActivity10.setBottomProductAdapter(activity, new ProductGridAdapter4(activity.getContext(),
                            bestResponse.getArray()));
                    NavHomeActivity10.getProductListView(activity).
                    		setAdapter(NavHomeActivity10.getBottomProductAdapter(activity));
                    ListViewHeightUtils.setListHeightToContent(NavHomeActivity10.getProductListView(activity));
                }
                break;
            }
            case STEP_DYNAMIC:{
                if(dynamicResponse != null && dynamicResponse.isStatus())
                    activity.startDynamicTimer(dynamicResponse.getArray());
                break;
            }
            case STEP_NEWS:{
                if(newsResponse != null && newsResponse.isStatus()){
                	// News go into the existing deal grid adapter via refresh rather than into a
                	// new adapter; that adapter is then attached to the fixed list view.
                	NavHomeActivity10.getDealGridAdapter(activity).refresh(newsResponse.getArray());
                	NavHomeActivity10.getFixedListView(activity).setAdapter(NavHomeActivity10.getDealGridAdapter(activity));
                }
                break;
            }
            case STEP_VERSION:{
                if(versionResponse != null && versionResponse.isStatus()){
                    VersionInfo info = versionResponse.getObject();
                    // The update dialog is shown only while the activity window has focus;
                    // otherwise a log line is written and this task does not check again.
                    if(activity.context.hasWindowFocus())
                        activity.checkVersionDialog(activity.context, info.getAppFilepath(), true);
                    else
                        Logger.e("CHECK_VERION", ""+activity.context.hasWindowFocus());
                }
                break;
            }
        }
        // Runs after every step, including the first, so the loaded flag becomes true once the
        // banner step is handled, even if later requests fail.
        NavHomeActivity10.setLoaded(activity, true);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown before the first request; endLoading in the recommend step or in onPostExecute
        // closes it.
        activity.showPopDialog();
    }
}
