/*
 * Dialog button listener with an empty onClick, so a click runs no code here beyond what the
 * dialog itself does.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;

public class EmptyClickListener implements DialogInterface.OnClickListener {
	final NavHomeActivity4 activity;

	public EmptyClickListener(NavHomeActivity4 activity_p) {
		activity = activity_p;
	}

	public void onClick(DialogInterface arg0, int arg1) {
	}

} // end of EmptyClickListener
