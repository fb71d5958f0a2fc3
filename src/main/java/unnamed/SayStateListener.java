/*
 * Passes AsyncData state changes from a comment send to SayActivity.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.sns.SayActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

/**
 * 评论提交
 * 
 * 
 */
public class SayStateListener implements AsyncListener {

    final SayActivity activity;

    public SayStateListener(SayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStateChange(AsyncData request, int state, Object value) {
        switch (state) {
        // State 2 passes the value to onSendResult before endLoading, state 3 only ends loading,
        // and other states change nothing.
        case 2:
            SayActivity.onSendResult(activity, value);
            activity.endLoading();
            break;
        case 3:
            activity.endLoading();
            break;
        default:
            break;
        }
    }
}
