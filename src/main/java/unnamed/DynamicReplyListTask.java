/*
 * Fetches the reply list for one circle dynamic and shows it on CircleDetailActivity.
 * doInBackground sends the activity's app id as a string, along with its current pager.
 * onPostExecute ends loading and logs the result. On success with a non-empty list it writes the
 * reply count and swaps in a new ReplyAdapter. A response with a status of false shows its
 * message, while a null result, left by a caught exception, shows nothing.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.sns.CircleDetailActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicreplayInfo;
import com.google.chinese.ly.util.Logger;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;

public class DynamicReplyListTask extends AsyncTask<Void, Integer,ApiResponse<DynamicreplayInfo>> {
    
    final CircleDetailActivity activity;

    public DynamicReplyListTask(final CircleDetailActivity activity) {
        super(); this.activity = activity;
    }

    @Override
    protected ApiResponse<DynamicreplayInfo> doInBackground(Void... params) {
        // Stays null if any of the three caught exceptions is thrown, and onPostExecute then only
        // ends loading and logs "null".
        ApiResponse<DynamicreplayInfo> result = null;
        try {
            final CircleDetailActivity $ = activity;
            result =  TaobaoappApi.getInstance().getDynamicreplyList(CircleDetailActivity.getLoadContext($),
                    String.valueOf(CircleDetailActivity.getAppId(activity)),
                    CircleDetailActivity.getPager(activity));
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
    protected void onPostExecute(ApiResponse<DynamicreplayInfo> result) {
        super.onPostExecute(result);
        activity.endLoading();
        Logger.e("result", String.valueOf(result));
        if (null != result) {
            if (result.isStatus()) {
                final List<DynamicreplayInfo> array = result.getArray();

                // A successful but empty or null list leaves both the count view and the current
                // adapter as they were.
                if (null != array && array.size() > 0) {
                    // 刷新回复总数
                    final CircleDetailActivity $ = activity;
                    // The count shown is array.size(), the number of replies in this response; for
                    // example, 7 rows returned shows "7".
                    CircleDetailActivity.getStatusView($).setText(String.valueOf(array.size()));
                    // 刷新评论列表
                    ReplyAdapter adapter = new ReplyAdapter(CircleDetailActivity.getCommentContext(activity),array);
                    CircleDetailActivity.getCommentList(activity).removeAllViews();
                    CircleDetailActivity.getCommentList(activity).setAdapter(adapter);
                }
            } else {
                activity.toastshow(result.getMsg());
            }
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The popup is shown only while the canLoad flag is true, and the flag is then cleared. A
        // later task therefore shows no dialog until the activity sets the flag again.
        if(CircleDetailActivity.isCanLoad(activity)){
            
            activity.showPopDialog();
            CircleDetailActivity.setCanLoad(activity, false);
           
        }
        
    }

}
