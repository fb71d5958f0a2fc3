package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;

/**
 * Dialog button listener that sends a broadcast whose action string comes from the BROADCAST_EXIT
 * resource. It does this for any button, so receivers registered for that action decide what
 * follows.
 */
public class BroadcastDialogListener implements DialogInterface.OnClickListener {
    public BroadcastDialogListener(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity.getString(R.string.BROADCAST_EXIT));
        activity.sendBroadcast(intent);
    }

    final NavHomeActivity10 activity;
}
