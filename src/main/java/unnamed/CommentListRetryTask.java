package unnamed;

import com.cyvino.taobao.demo.m1.user.MyCommentListActivity;

/**
 * Posted when the first page loads empty; closes the list screen.
 */
public class CommentListRetryTask implements Runnable {

	final MyCommentListActivity activity;

	public CommentListRetryTask(MyCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
