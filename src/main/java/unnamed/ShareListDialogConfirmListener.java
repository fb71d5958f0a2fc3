/*
 * Confirm listener that posts an empty message with what 1 to the handler ShareListActivity
 * exposes, leaving the dialog's effect to that handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.sns.ShareListActivity;

public class ShareListDialogConfirmListener implements DialogInterface.OnClickListener {
    final ShareListActivity activity;

    public ShareListDialogConfirmListener(ShareListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        ShareListActivity.getHandler(activity).sendEmptyMessage(1);
    }
}
