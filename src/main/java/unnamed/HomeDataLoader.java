package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.cyvino.taobao.demo.m1.vo.VersionInfo;
import com.google.chinese.ly.util.Logger;
import com.google.chinese.ly.util.Utils;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

/**
 * Loads the home screen's data with a series of API requests on a background thread. After each
 * request it publishes a progress code. onProgressUpdate then applies the matching response on the
 * UI thread. The responses are kept in fields shared between the two threads, and each field is
 * assigned before its code is published. onPreExecute shows the loading dialog. onPostExecute
 * resets the pull-to-refresh header and covers requests that never finished.
 */
public class HomeDataLoader extends AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {
    public HomeDataLoader(NavHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Each response field stays null until its request returns. It is also left null when an
     * earlier request throws.
     */
    private ApiResponse<AppTaobaoProduct> recommendResponse = null;
    private ApiResponse<AppTaobaoProduct> hotResponse = null;
    private ApiResponse<AppTaobaoProduct> bestResponse = null;


    private ApiResponse<AppTaobaoProducttype> typeResponse = null;
    private ApiResponse<VersionInfo> versionResponse = null;
    private ApiResponse<Advertise> newsResponse = null;
    private ApiResponse<Advertise> advertiseResponse = null;
    private ApiResponse<DynamicInfo> dynamicResponse = null;


    /**
     * Progress codes sent through publishProgress and matched in onProgressUpdate.
     */
    private static final int PROGRESS_IMAGES = 0;
    private static final int PROGRESS_RECOMMEND = 1;
    private static final int PROGRESS_HOT = 2;
    private static final int PROGRESS_BEST = 3;
    private static final int PROGRESS_DYNAMIC = 4;
    private static final int PROGRESS_NEWS = 5;
    private static final int PROGRESS_VERSION = 6;


    @Override
    protected ApiResponse<AppTaobaoProduct> doInBackground(Void... params) {
        TaobaoappApi api = TaobaoappApi.getInstance();

        // The requests run in a fixed order: gallery images, recommended, hot, best, posts, news,
        // version. A SimpleHttpException or IOException at any step skips all later steps, so
        // their fields stay null and their codes are never published.
        try {
            Logger.e("doInBackground", "doInBackground");
            advertiseResponse = api.getHomeAdvertiseForImage(activity.context, new Pager(1, 5));
            publishProgress( PROGRESS_IMAGES);
            recommendResponse = api.getHomeRecommendProducts(activity, new Pager(1, 6));
            publishProgress(PROGRESS_RECOMMEND);

            hotResponse = api.getHomeHotProducts(activity.context, new Pager(1, 6));
            publishProgress( PROGRESS_HOT);

            bestResponse = api.getHomeBestProducts(activity.context, new Pager(1, 6));
            publishProgress( PROGRESS_BEST);

            dynamicResponse = api.getDynamicList(activity.context, "all", new Pager(1, 5));
            publishProgress(PROGRESS_DYNAMIC);

            newsResponse = api.getHomeAdvertiseForNews(activity.context, new Pager(1, 5));
            publishProgress( PROGRESS_NEWS);

            versionResponse = api.checkVersion(activity.context, Utils.getVersionName(activity.context));
            publishProgress(PROGRESS_VERSION);

            // The returned value is only the recommended response. onPostExecute decides what to
            // do from the fields, not from this argument.
            return recommendResponse;
        } catch (SimpleHttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    @Override
    protected void onPostExecute(ApiResponse<AppTaobaoProduct> productTypeApiResponse) {
        super.onPostExecute(productTypeApiResponse);
        activity.mPullUpToRefreshView.resetHeader();
        // The recommended case normally calls endLoading. If that request never finished, the
        // dialog is closed here instead. For example, an IOException on the first request leaves
        // both fields null, so endLoading runs and code -1 is sent.
        if (recommendResponse == null) {
            activity.endLoading();
        }
        if (advertiseResponse == null) {
            activity.handler.sendEmptyMessage(-1);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        Logger.e("onProgressUpdate", "onProgressUpdate");
        // values[0] holds the single code passed to publishProgress.
        switch (values[0]) {
            case  PROGRESS_IMAGES:
                if (null != advertiseResponse && advertiseResponse.isStatus()) {
                    activity.setUpGallery(advertiseResponse.getArray());
                }
                Logger.e("GET_HOME_IMAGES" , advertiseResponse.toString());

                break;
            case PROGRESS_RECOMMEND:
                if (null != recommendResponse && recommendResponse.isStatus()) {
                    // The first result creates the adapter and attaches it with 3 passed to
                    // setAdapter. Later loads refill the same adapter and notify the list.
                    if (null == activity.recommendListAdapter) {
                        activity.recommendListAdapter = new ProductGridAdapter(activity, activity.context);
                        activity.recommendListAdapter.refresh(recommendResponse.getArray());
                        activity.recommendList.setAdapter(activity.recommendListAdapter, 3);
                    } else {
                        activity.recommendListAdapter.refresh(recommendResponse.getArray());
                        activity.recommendList.notifyDataSetChanged();
                    }
                    // The section title is only ever made visible here and is never hidden again.
                    // An empty list on reload keeps a title that was shown earlier.
                    if (recommendResponse.getArray().size()>0){
                        activity.title1.setVisibility(View.VISIBLE);
                    }
                }
                Logger.e("recommendProducts", recommendResponse.toString());
                // This runs whether or not the status is true. The dialog therefore closes as soon
                // as the recommended request returns, while later requests may still be loading.
                activity.endLoading();
                break;
            case PROGRESS_HOT:
                if (null != hotResponse && hotResponse.isStatus()) {
                    if (null == activity.hotProductAdapter) {
                        activity.hotProductAdapter = new ProductGridAdapter(activity, activity.context);
                        activity.hotProductAdapter.refresh(hotResponse.getArray());
                        activity.hotList.setAdapter(activity.hotProductAdapter, 3);
                    } else {
                        activity.hotProductAdapter.refresh(hotResponse.getArray());
                        activity.hotList.notifyDataSetChanged();
                    }
                    if (hotResponse.getArray().size()>0){
                        activity.title2.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case PROGRESS_BEST:
                if (null != bestResponse && bestResponse.isStatus()) {
                    if (null == activity.hot2ProductAdapter) {
                        activity.hot2ProductAdapter = new ProductGridAdapter(activity, activity.context);
                        activity.hot2ProductAdapter.refresh(bestResponse.getArray());
                        activity.hot2List.setAdapter(activity.hot2ProductAdapter, 3);
                    } else {
                        activity.hot2ProductAdapter.refresh(bestResponse.getArray());
                        activity.hot2List.notifyDataSetChanged();
                    }
                    if (bestResponse.getArray().size()>0){
                        activity.title3.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case PROGRESS_DYNAMIC:
                if (null != dynamicResponse && dynamicResponse.isStatus()) {
                    // On success the post list is handed to the activity's dynamic timer.
                    activity.startDynamicTimer(dynamicResponse.getArray());
                }
                break;
            case  PROGRESS_NEWS:
                if (null != newsResponse && newsResponse.isStatus()) {
                    Logger.e("news", newsResponse.getArray().toString());
                    // The news adapter is created once. Later loads refresh it and the news view.
                    if (activity.homeNewsAdapter == null) {

                        activity.homeNewsAdapter = new AdvertiseAdapter(activity, activity.context);
                        activity.homeNewsAdapter.refresh(newsResponse.getArray());
                        activity.homeNews.setAdapter(activity.homeNewsAdapter);
                    } else {
                        activity.homeNewsAdapter.refresh(newsResponse.getArray());
                        activity.homeNews.refresh();
                    }
                }
                break;
            case PROGRESS_VERSION:
                if (null != versionResponse && versionResponse.isStatus()) {
                    VersionInfo versionInfo = versionResponse.getObject();
                    // The update dialog opens only while the activity window has focus. Otherwise
                    // the check is logged and dropped until the next load.
                    if (activity.context.hasWindowFocus()) {
                        activity.checkVersionDialog(activity.context, versionInfo.getAppFilepath(), true);
                    } else {
                        Logger.e("CHECK_VERION", activity.context.hasWindowFocus() + "");
                    }

                }
                break;
        }
        // This is set after any progress code, so it turns true at the first completed step, not
        // at the end of the load.
        activity.isComplete = true;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showPopDialog();
    }


    final NavHomeActivity activity;
}
