/*
 * Sends the push-receive setting for MoreActivity in the background: the dialog shows first, the
 * first Boolean argument is negated and sent to the API, and after loading ends the returned
 * status picks a success or a failure toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.more.MoreActivity;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

/**
 * 设置接收Push消息时候截单动作用户的处理对象.
 */
public class SetPushReceiveTask extends AsyncTask<Boolean, Void, Boolean> {
    final MoreActivity activity;

    public SetPushReceiveTask(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Boolean... params) {
        // Defaults to false so an HTTP or IO exception is reported as failure.
        Boolean status = false;
        try {
            // The argument is negated before sending, e.g. execute(true) sends false; a null first
            // argument throws NullPointerException on unboxing, outside the catch clauses.
            Boolean setOffReceive = !params[0];
            status = TaobaoappApi.getInstance().setPushReceive(MoreActivity.getActivityContext(activity),
                    setOffReceive).isStatus();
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
