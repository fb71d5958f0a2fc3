/*
 * Load-more click for CommentListActivity: it increments the page counter first and then reloads
 * comments, so the reload reads the page it has just advanced to.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.sns.CommentListActivity;

public class CommentListClickListener implements View.OnClickListener {
    final CommentListActivity activity;

    public CommentListClickListener(CommentListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommentListActivity.incrementPage(activity);
        CommentListActivity.reloadComments(activity);
    }
}
