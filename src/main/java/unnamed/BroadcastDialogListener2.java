/*
 * Dialog button handler that sends a broadcast whose action is the app's exit action string; what
 * happens next is up to receivers of that action.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.R;

public class BroadcastDialogListener2 implements DialogInterface.OnClickListener {

    final NavHomeActivity2 activity;

    public BroadcastDialogListener2(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 发送一条广播
        Intent intent = new Intent(activity.getString(R.string.action_exit));
        // The dialog and which arguments are not read, so any button wired to this listener sends
        // the broadcast.
        activity.sendBroadcast(intent);
    }
}
