/*
 * Dialog button handler that sends a broadcast whose action is the sms_receiver_action string
 * resource. It does not look at the dialog or at which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.R;

public class DialogBroadcastListener implements DialogInterface.OnClickListener {
	final NavHomeActivity activity ;

	public DialogBroadcastListener(NavHomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(activity.getString(R.string.sms_receiver_action));// 广播
		activity.sendBroadcast(i); // 发送广播
	}
	
}
