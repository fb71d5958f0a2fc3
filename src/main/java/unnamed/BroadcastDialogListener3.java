/*
 * Handles a dialog button by sending a broadcast whose action is the activity's logout string
 * resource. The dialog and the button pressed are ignored, so receivers registered for that action
 * do the work.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;
import com.cyvino.taobao.demo.m1.R;

public class BroadcastDialogListener3 implements DialogInterface.OnClickListener {
    final NavHomeActivity9 activity;

    public BroadcastDialogListener3(NavHomeActivity9 activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent intent = new Intent(activity.getString(R.string.logout));
        activity.sendBroadcast(intent);
    }
}
