package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;

/**
 * Dialog button listener that does nothing for any button, whatever value which has.
 */
public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    final NavHomeActivity10 activity;
}
