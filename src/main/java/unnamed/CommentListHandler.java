/*
 * Handler for CommentListActivity that acts only on what -1, parsing the dynamic list with the
 * activity obtained through getActivity; it drops every other code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.sns.CommentListActivity;

public class CommentListHandler extends Handler {

    final CommentListActivity activity;

    public CommentListHandler(CommentListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case -1:
            activity.parseDynamicList(CommentListActivity.getActivity(activity));
            break;

        default:
            break;
        }
    }

}
