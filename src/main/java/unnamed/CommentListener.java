/*
 * Reacts to state changes from an asynchronous data load on the comment screen: state 2 hands the
 * error object to the activity's comment handler and then ends loading, state 3 only ends loading,
 * and every other state is ignored.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.CommentActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class CommentListener implements AsyncListener {

	final CommentActivity activity;
	public CommentListener(CommentActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onStateChange(AsyncData data, int arg, Object error) {
		switch (arg) {
		case 2:
			CommentActivity.handleCommentFor(this.activity, error);
			activity.endLoading();
			break;
		case 3:
			activity.endLoading();
			break;
		default:
			break;
		}
	}
}
