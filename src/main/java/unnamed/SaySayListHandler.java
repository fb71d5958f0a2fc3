/*
 * Handler for SaySayListActivity: what -1 parses the dynamic list using the activity from
 * getActivity, what 1 sends a broadcast, and other codes do nothing.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.sns.SaySayListActivity;

public class SaySayListHandler extends Handler {

    final SaySayListActivity activity;

    public SaySayListHandler(SaySayListActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case -1:
            activity.parseDynamicList(SaySayListActivity.getActivity(activity));
            break;
        case 1:
            // 发送广播
            Intent intent = new Intent(activity.getString(R.string.package_name));
            activity.sendBroadcast(intent);
            break;

        default:
            break;
        }
    }

}
