/*
 * Dialog button handler whose onClick has an empty body, so a press runs none of its own code.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.NavHomeActivity5;

public class DialogCancelListener2 implements DialogInterface.OnClickListener{
	final NavHomeActivity5 activity;
	public DialogCancelListener2(NavHomeActivity5 activity) {
		this.activity=activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
