/*
 * Dialog button listener that sends a broadcast whose action is the text of the package_name
 * string resource; the dialog and button arguments are not read.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;

public class BroadcastClickListener2 implements DialogInterface.OnClickListener {
	final NavHomeActivity4 activity;

	public BroadcastClickListener2(NavHomeActivity4 activity_p) {
		activity = activity_p;
	}

	public void onClick(DialogInterface arg0, int arg1) {
		Intent intent = new Intent(activity.getString(R.string.package_name));
		activity.sendBroadcast(intent);
	}

} // end of BroadcastClickListener2
