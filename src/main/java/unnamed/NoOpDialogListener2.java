/*
 * Dialog button handler whose onClick has an empty body, so a click does no work beyond what the
 * dialog itself does.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;

public class NoOpDialogListener2 implements DialogInterface.OnClickListener {

    final NavHomeActivity2 activity;

    public NoOpDialogListener2(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 不执行任何操作
    }
}
