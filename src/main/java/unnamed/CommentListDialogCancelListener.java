/*
 * Dialog button listener for a CommentListActivity whose onClick does nothing, so pressing that
 * button changes no activity state.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.sns.CommentListActivity;

public class CommentListDialogCancelListener implements DialogInterface.OnClickListener {

    final CommentListActivity activity;

    public CommentListDialogCancelListener(CommentListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
