/*
 * Handler for ShareListActivity: what -1 passes the host activity to handleData, what 1 sends a
 * broadcast, and any other code is ignored.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.sns.ShareListActivity;

public class ShareListHandler extends Handler {

    final ShareListActivity activity;

    public ShareListHandler(ShareListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case -1:
            activity.handleData(ShareListActivity.getHostActivity(activity));
            break;
        case 1:
            // 发送广播
            Intent intent = new Intent(activity.getString(R.string.package_name));
            activity.sendBroadcast(intent);
            break;

        default:
            break;
        }
    };
}
