/*
 * Passes AsyncData state changes to SaySayListActivity.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.sns.SaySayListActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

/**
 * 列表数据接收
 * 
 * 
 */
public class SaySayListStateListener implements AsyncListener {

    final SaySayListActivity activity;

    public SaySayListStateListener(SaySayListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStateChange(AsyncData request, int state, Object value) {
        switch (state) {
        // State 2 hands the value to onDataReceived and then hides the loading indicator. State 3
        // only hides it, and any other state leaves the indicator showing.
        case 2:
            SaySayListActivity.onDataReceived(activity, value);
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
