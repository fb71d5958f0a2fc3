/*
 * Dialog button listener that sends a broadcast whose action is the ACTION_CLEAR_SHOPPING_CART
 * string resource, so that receivers registered for that action can react.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;

public class BroadcastClickListener implements DialogInterface.OnClickListener {

	final NavHomeActivity3 activity;

	public BroadcastClickListener(final NavHomeActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.activity.getString(R.string.ACTION_CLEAR_SHOPPING_CART));
		this.activity.sendBroadcast(intent);
	}
}
