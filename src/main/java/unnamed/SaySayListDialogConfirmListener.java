/*
 * Confirm listener that posts an empty message with what 1 to the handler SaySayListActivity
 * exposes, leaving the dialog's effect to that handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.sns.SaySayListActivity;

public class SaySayListDialogConfirmListener implements DialogInterface.OnClickListener {
    final SaySayListActivity activity;

    public SaySayListDialogConfirmListener(SaySayListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        SaySayListActivity.getHandler(activity).sendEmptyMessage(1);
    }
}
