/*
 * Sends a praise request for MoreActivity off the main thread: onPreExecute shows the activity's
 * pop dialog, doInBackground calls the API and keeps its status flag, and onPostExecute ends
 * loading and toasts success or failure.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.more.MoreActivity;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

/**
 * 提交点赞请求的异步任务.
 */
public class GivePraiseTask extends AsyncTask<Void, Void, Boolean> {
    final MoreActivity activity;

    public GivePraiseTask(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Starts as false so an HTTP or IO exception is reported as failure.
        Boolean status = false;
        try {
            status = TaobaoappApi.getInstance().givePraise(activity.getApplicationContext()).isStatus();
        } catch (SimpleHttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    protected void onPostExecute(Boolean status) {
        super.onPostExecute(status);
        activity.endLoading();
        // Null and false both take the failure branch.
        if(status!= null && status){
            Toast.makeText(activity.getApplicationContext(), "操作成功",Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), "操作失败",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showPopDialog();
    }
}
