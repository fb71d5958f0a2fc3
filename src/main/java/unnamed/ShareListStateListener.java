/*
 * Passes AsyncData state changes to ShareListActivity.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.sns.ShareListActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

/**
 * 列表数据接收
 * 
 * 
 */
public class ShareListStateListener implements AsyncListener {

    final ShareListActivity activity;

    public ShareListStateListener(ShareListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStateChange(AsyncData request, int state, Object value) {
        switch (state) {
        // State 2 hands the value to dispatchData before hiding the loading indicator. State 3
        // only hides it, and other states leave the indicator as it is.
        case 2:
            ShareListActivity.dispatchData(activity, value);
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
