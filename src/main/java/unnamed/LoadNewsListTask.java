/*
 * Loads one page of news for NewsListActivity using the activity's pager, then either hands the
 * items to the list adapter or, when nothing usable came back, clears the pager's append flag and
 * toasts no_more_data. Refresh and load-more indicators are completed after every outcome.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.NewsListActivity;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;
import java.util.List;

/**获取导购列表的线程*/
public class LoadNewsListTask extends AsyncTask<Void, Integer, ApiResponse<Advertise>> {
    final NewsListActivity activity;

    public LoadNewsListTask(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ApiResponse<Advertise> doInBackground(Void... params) {
        ApiResponse<Advertise> r = null;
        try {
            // The pager object is passed as it stands, so the page requested is whatever the
            // activity set before execute.
            r = TaobaoappApi.getInstance().getNewsList(NewsListActivity.getActivityContext(activity), NewsListActivity.getPager(activity));
        } catch (SimpleHttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return r;
    }

    @Override
    protected void onPostExecute(ApiResponse<Advertise> response) {
        super.onPostExecute(response);
        activity.endLoading();
        if (response != null && response.isStatus()) {
            List<Advertise> plist = response.getArray();
            if (plist != null && plist.size() > 0) {
            	// refresh receives the pager's append flag, which the empty and failure branches
            	// reset to false.
            	NewsListActivity.getAdapter(activity).refresh(plist, NewsListActivity.getPager(activity).append);
            } else {
            	// An empty page and a failed or null response are handled alike: append is reset
            	// and the same no_more_data hint is shown.
            	NewsListActivity.getPager(activity).append = false;
            	String hint = activity.getResources().getString(R.string.no_more_data);
				activity.toastshow(hint);
            }
        }else{
        	NewsListActivity.getPager(activity).append = false;
        	String hint = activity.getResources().getString(R.string.no_more_data);
			activity.toastshow(hint);
        }
        // Both completion calls run whichever branch was taken, so neither indicator is left
        // pending.
        NewsListActivity.getRefreshView(activity).onRefreshComplete();
        NewsListActivity.getRefreshView(activity).onLoadMoreComplete();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showPopDialog();
    }
}
