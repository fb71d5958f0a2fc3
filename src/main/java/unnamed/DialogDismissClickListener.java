/*
 * Dialog button listener that only closes its dialog, whichever button was pressed, and changes
 * nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.user.UserCenterActivity;

public class DialogDismissClickListener implements DialogInterface.OnClickListener {

	final UserCenterActivity activity;
	public DialogDismissClickListener(UserCenterActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
