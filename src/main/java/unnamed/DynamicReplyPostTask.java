/*
 * Posts a reply text, taken from params[0], for the dynamic shown in CircleDetailActivity.
 * onPreExecute shows a popup dialog. On success, onPostExecute clears the input, resets the pager
 * to page 1 and calls reloadDetail without calling endLoading itself. On a status of false or a
 * null result it ends loading and shows the not-submitted toast.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.sns.CircleDetailActivity;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;
import java.net.URISyntaxException;

public class DynamicReplyPostTask extends
        AsyncTask<String, Integer, ApiResponse<Void>> {

    final CircleDetailActivity activity;

    public DynamicReplyPostTask(final CircleDetailActivity activity) {
        super(); this.activity = activity;
    }

    @Override
    protected ApiResponse<Void> doInBackground(String... params) {
        ApiResponse<Void> result = null;
        try {
            final CircleDetailActivity $ = activity;
            result = TaobaoappApi.getInstance().dynamicReply(
                    CircleDetailActivity.getSendContext($),
                    String.valueOf(CircleDetailActivity.getAppId(activity)), params[0]);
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
    protected void onPostExecute(ApiResponse<Void> result) {
        super.onPostExecute(result);
        if (null != result) {
            if (result.isStatus()) {
                final CircleDetailActivity $ = activity;
                // 清空编辑框
                CircleDetailActivity.getCommentInput($).setText("");
                // 重新加载评论列表
                CircleDetailActivity.getPager(activity).setPage(1);
                // The pager is reset to page 1 before the reload, so the reply list is fetched
                // from its first page again.
                CircleDetailActivity.reloadDetail(activity);
            } else {
                activity.endLoading();
                activity.toastshow(activity.getString(R.string.something_is_not_submit));
            }
        } else {
            activity.endLoading();
            activity.toastshow(activity.getString(R.string.something_is_not_submit));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showPopDialog();
    }

}
