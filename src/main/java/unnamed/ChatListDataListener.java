package unnamed;

import com.cyvino.taobao.demo.m1.user.MyChatListActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

/**
 * Hands a loaded page of the list to MyChatListActivity and closes its loading state.
 */
public class ChatListDataListener implements AsyncListener {

	final MyChatListActivity activity;

	public ChatListDataListener(MyChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChange(AsyncData data, int state, Object unpacker) {
		switch (state) {
		case 2:
			MyChatListActivity.dispatchChatsLoaded(activity, unpacker);
		case 3:
			activity.endLoading();
			MyChatListActivity.getRefreshView(activity).onRefreshComplete();
			MyChatListActivity.getRefreshView(activity).onLoadMoreComplete();
			break;
		}
	}
}
