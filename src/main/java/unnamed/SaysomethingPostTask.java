/*
 * Posts a new chat entry made of text and an optional photo from SaysomethingActivity.
 * onPreExecute shows a popup dialog, and doInBackground sends the content text and a File built
 * from the image path. onPostExecute ends loading. On success it then shows the submitted toast
 * and sends what 0 to the activity's handler. On a status of false it shows the server's message,
 * and on a null result it shows the not-submitted toast.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.sns.SaysomethingActivity;
import com.cyvino.taobao.demo.m1.vo.ChatInfoAdd;
import com.nordalia.http.SimpleHttpException;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

public class SaysomethingPostTask extends AsyncTask<Void, Integer, ApiResponse<ChatInfoAdd>> {

    final SaysomethingActivity activity;

    public SaysomethingPostTask(final SaysomethingActivity activity) {
        super(); this.activity = activity;
    }

    @Override
    protected ApiResponse<ChatInfoAdd> doInBackground(Void... params) {

        // Any caught exception leaves this null, and onPostExecute reports that with the
        // not-submitted toast.
        ApiResponse<ChatInfoAdd> result = null;
        try {
            // 保存说说
            File file = null;
            // A null or empty image path leaves file null, so chatInfoAdd receives null instead of
            // a File; for example, a path of "" sends no file.
            if (null != SaysomethingActivity.getImagePath(activity)
                    && !SaysomethingActivity.getImagePath(activity).equals("")) {
                file = new File(SaysomethingActivity.getImagePath(activity));
            }
            result = TaobaoappApi.getInstance().chatInfoAdd(SaysomethingActivity.getHostContext(activity),
                    SaysomethingActivity.getContentText(activity), file);
        } catch (final SimpleHttpException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final URISyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ApiResponse<ChatInfoAdd> result) {
        super.onPostExecute(result);
        // loading关闭
        activity.endLoading();
        if (null != result) {
            if (result.isStatus()) {
                activity.toastshow(activity.getString(R.string.something_submitted));
                SaysomethingActivity.getHandler(activity).sendEmptyMessage(0);
            } else {
                activity.toastshow(result.getMsg());
            }
        } else {
            activity.toastshow(activity.getString(R.string.something_is_not_submit));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showPopDialog();
    }

}
