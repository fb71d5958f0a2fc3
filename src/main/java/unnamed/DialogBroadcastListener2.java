/*
 * Dialog button handler that broadcasts an intent whose action is the navcategory_action string.
 * It does not check which button was pressed.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvino.taobao.demo.m1.NavHomeActivity5;

public class DialogBroadcastListener2 implements DialogInterface.OnClickListener{
	final NavHomeActivity5 activity;
	public DialogBroadcastListener2(NavHomeActivity5 activity) {
		this.activity=activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.getString(R.string.navcategory_action));
		activity.sendBroadcast(intent);
	}
}
