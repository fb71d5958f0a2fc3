package unnamed;

import com.cyvino.taobao.demo.m1.user.MyChatListActivity;

/**
 * Posted when the first page loads empty; closes the list screen.
 */
public class ChatListRetryTask implements Runnable {

	final MyChatListActivity activity;

	public ChatListRetryTask(MyChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
