package unnamed;

import com.cyvino.taobao.demo.m1.user.MyCommentListActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

/**
 * Hands a loaded page of the list to MyCommentListActivity and closes its loading state.
 */
public class CommentListDataListener implements AsyncListener {

	final MyCommentListActivity activity;

	public CommentListDataListener(MyCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChange(AsyncData data, int state, Object unpacker) {
		switch (state) {
		case 2:
			MyCommentListActivity.dispatchCommentsLoaded(activity, unpacker);
		case 3:
			activity.endLoading();
			MyCommentListActivity.getRefreshView(activity).onRefreshComplete();
			MyCommentListActivity.getRefreshView(activity).onLoadMoreComplete();
			break;
		}
	}
}
