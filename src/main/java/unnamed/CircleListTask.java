/*
 * Loads one page of circle dynamics in the background and merges it into the CircleActivity's
 * list. onPreExecute shows a popup dialog. doInBackground builds a Pager from the activity's page
 * and page size, stores it back on the activity, then calls the API with the scope "all" and that
 * stored pager. onPostExecute ends loading, then creates or refreshes the adapter, and on every
 * path it stops the refresh view's refresh and load-more states.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.sns.CircleActivity;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;
import java.util.List;

public class CircleListTask extends AsyncTask<Void, Integer, ApiResponse<AppDynamicinfo>> {

    final CircleActivity activity;

    public CircleListTask(final CircleActivity activity) {
        super();  this.activity = activity;
    }

    @Override
    protected ApiResponse<AppDynamicinfo> doInBackground(Void... params) {
        // Stays null when either exception is caught, and onPostExecute then skips all list
        // handling.
        ApiResponse<AppDynamicinfo> result = null;
        try {
            
            final CircleActivity $ = activity;
            final Pager pager = new Pager(CircleActivity.getPage($), CircleActivity.getPageSize(activity));
            // The pager is stored before the call because the request reads it back through
            // getPagerOf rather than using the local variable.
            CircleActivity.setPager(activity, pager);
            

            result = TaobaoappApi.getInstance().getCirclecList(CircleActivity.getHostActivity($), "all",
                    CircleActivity.getPagerOf($));
        } catch (SimpleHttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ApiResponse<AppDynamicinfo> result) {
        super.onPostExecute(result);
        activity.endLoading();
        if (null != result && result.isStatus()) {
            List<AppDynamicinfo> array = result.getArray();
            if (null != array && array.size() > 0) {
                final CircleActivity $ = activity;
                // On the first non-empty page the adapter is created, filled, and only then
                // attached to the list view; later pages go through the two-argument refresh with
                // true.
                if (null == CircleActivity.getAdapter($)) {
                    
                    CircleActivity.setAdapter(activity, new MultiTypeDynamicAdapter(activity.getContext()));
                    
                    CircleActivity.getAdapter($).refresh(array);
                    
                    CircleActivity.getListView(activity).setAdapter(CircleActivity.getAdapter($));
                } else {
                    CircleActivity.getAdapter($).refresh(array, true);
                }
            } else {
                // A null or empty page calls decrementPage and shows the no-data toast; a null
                // result or a status of false skips both.
                CircleActivity.decrementPage(activity);
                activity.toastshow(activity.getString(R.string.no_data));
            }
        }
        
        // This runs whatever the outcome, including a null result, so the pull-to-refresh view
        // never stays in its refreshing or loading-more state.
        final CircleActivity $ = activity;
        CircleActivity.getRefreshView($).stopRefresh();
        CircleActivity.getRefreshView($).stopLoadMore();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showPopDialog();
    }

}
