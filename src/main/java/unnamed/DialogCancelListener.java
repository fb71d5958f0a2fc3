/*
 * Dialog button handler that does nothing. It keeps the activity reference but never uses it.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.NavHomeActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {
	
	final NavHomeActivity activity;
	
	public DialogCancelListener(NavHomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
