/*
 * Dialog button listener whose click handler takes no action and reads neither its arguments nor
 * the stored activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;

public class NoOpDialogListener3 implements DialogInterface.OnClickListener {
    final NavHomeActivity9 activity;

    public NoOpDialogListener3(NavHomeActivity9 activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
