/*
 * Loads one advertise record by integer id for AdvertiseDetailActivity. The dialog is shown before
 * the request and ended after it; a successful response stores the Advertise object in the
 * activity and redraws its content, while any other outcome toasts a message and closes the
 * activity.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

/**获取显示图片界面图片信息的线程*/
public class LoadAdvertiseDetailTask extends AsyncTask<Integer, Integer, ApiResponse<Advertise>> {
    final AdvertiseDetailActivity activity;

    public LoadAdvertiseDetailTask(AdvertiseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ApiResponse<Advertise> doInBackground(Integer... params) {
        ApiResponse<Advertise> r = null;
        try {
            // Only params[0] is read, so execute must get at least one id or this throws
            // ArrayIndexOutOfBoundsException, which the catch clauses do not cover.
            r = TaobaoappApi.getInstance().getAdvertiseDetail(
                    activity.getApplicationContext(), params[0]);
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
            // The advertise is stored before refreshContent so the refresh reads the new object.
            AdvertiseDetailActivity.setAdvertise(activity, response.getObject());
            AdvertiseDetailActivity.refreshContent(activity);
        } else {
        	// A response with false status shows the server's message; a null response, left by an
        	// exception, shows the fixed fallback text.
        	String msg = (response != null ? response.getMsg() : "获取新闻失败");
        	Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        	// Every failure finishes the activity, so a failed load leaves the screen instead of
        	// showing it empty.
        	activity.finish();        	
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showPopDialog();
    }
}
