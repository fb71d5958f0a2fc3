/*
 * Passes AsyncData state changes to CommentListActivity.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.sns.CommentListActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

/**
 * 评论列表数据接收
 * 
 * 
 */
public class CommentListStateListener implements AsyncListener {

    final CommentListActivity activity;

    public CommentListStateListener(CommentListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStateChange(AsyncData request, int state, Object value) {
        switch (state) {
        // State 2 hands the received value to onDataReceived before hiding the loading indicator.
        // State 3 only hides it, and other states leave the indicator as it is.
        case 2:
            CommentListActivity.onDataReceived(activity, value);
            activity.hideLoading();
            break;
        case 3:
            activity.hideLoading();
            break;
        default:
            break;
        }
    }
}
