/*
 * Dialog button handler that dismisses the dialog. Only when finishOnClose is false does it finish
 * the current activity and then start the home activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class FinishOnDismissListener implements DialogInterface.OnClickListener {
    final TaoBaoActivity activity;
    final boolean finishOnClose;

    public FinishOnDismissListener(TaoBaoActivity activity, boolean finishOnClose) {
        this.activity = activity;
        this.finishOnClose = finishOnClose;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With true, the click just closes the dialog and the screen stays put.
        if (!finishOnClose) {
            ((Activity) activity.getContext()).finish();
            activity.startOtherActivity(activity.getStartHomeActivity());
        }
    }
}
