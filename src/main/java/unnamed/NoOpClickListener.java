/*
 * Dialog button listener whose click does nothing, for buttons that need a handler but no action.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;

public class NoOpClickListener implements DialogInterface.OnClickListener {

	final NavHomeActivity3 activity;

	public NoOpClickListener(final NavHomeActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
