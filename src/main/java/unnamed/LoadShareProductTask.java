/*
 * Loads one page of the user's shared products for MyShareActivity through the activity's pager.
 * Items go to the adapter; an empty page or a failed request clears the pager's append flag,
 * toasts no_more_data and, when the pager is on page one or lower, posts a runnable that finishes
 * the activity two seconds later. Those runnables reach the activity through this task's field.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.share.MyShareActivity;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;
import java.util.List;

/**获取我的分享商品列表请求的线程*/
public class LoadShareProductTask extends AsyncTask<Void, Integer, ApiResponse<AppDynamicinfo>> {
    /**
     * Read by EmptyShareFinishRunnable and ErrorShareFinishRunnable, which are given this task
     * rather than the activity.
     */
    final MyShareActivity activity;

    public LoadShareProductTask(MyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ApiResponse<AppDynamicinfo> doInBackground(Void... params) {
        ApiResponse<AppDynamicinfo> r = null;
        try {
            r = TaobaoappApi.getInstance().getShareProduct(MyShareActivity.getNavHost(activity), MyShareActivity.getPager(activity));
        } catch (SimpleHttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return r;
    }

    @Override
    protected void onPostExecute(ApiResponse<AppDynamicinfo> response) {
        super.onPostExecute(response);
        activity.endLoading();
        if (response != null && response.isStatus()) {
            List<AppDynamicinfo> plist = response.getArray();
            if (plist != null && plist.size() > 0) {
            	MyShareActivity.getAdapter(activity).refresh(plist, MyShareActivity.getPager(activity).append);
            } else {
            	MyShareActivity.getPager(activity).append = false;
            	String hint = activity.getResources().getString(R.string.no_more_data);
				activity.toastshow(hint);
				// Only an early page closes the screen: pageNumber 1 with no items posts a finish
				// after 2000 ms, while pageNumber 3 with no items leaves the screen open.
				if(MyShareActivity.getPager(activity).pageNumber <= 1){
					MyShareActivity.getHandler(activity).postDelayed(new EmptyShareFinishRunnable(this), 2000L);
				}
            }
        }else{
        	MyShareActivity.getPager(activity).append = false;
        	String hint = activity.getResources().getString(R.string.no_more_data);
			activity.toastshow(hint);
			if(MyShareActivity.getPager(activity).pageNumber <= 1){
				// Same delay and page rule as the empty case; this runnable also just finishes the
				// activity.
				MyShareActivity.getHandler(activity).postDelayed(new ErrorShareFinishRunnable(this), 2000L);
			}
        }
        // Completed after every outcome, including the ones that schedule finishing.
        MyShareActivity.getRefreshView(activity).onRefreshComplete();
        MyShareActivity.getRefreshView(activity).onLoadMoreComplete();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showPopDialog();
    }
}
