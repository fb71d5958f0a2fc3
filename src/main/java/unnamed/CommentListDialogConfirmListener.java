/*
 * Dialog confirm listener that sends an empty message with what 1 to the handler
 * CommentListActivity exposes, so that handler decides what the confirmation does, on its own
 * thread.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.sns.CommentListActivity;

public class CommentListDialogConfirmListener implements DialogInterface.OnClickListener {
    final CommentListActivity activity;

    public CommentListDialogConfirmListener(CommentListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        CommentListActivity.getHandler(activity).sendEmptyMessage(1);
    }
}
