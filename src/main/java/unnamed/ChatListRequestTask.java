package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.user.MyChatListActivity;

import java.io.IOException;

/**
 * Deletes one of the user's chats (its appId is the task's parameter) on the server.
 */
public class ChatListRequestTask extends AsyncTask<String, Void, Boolean> {
	final MyChatListActivity activity;
	final int type;

	public ChatListRequestTask(MyChatListActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			return TaobaoappApi.getInstance().chatinfoDel(activity.getApplicationContext(), params[0]).isStatus();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean status) {
		activity.endLoading();
		if (status) {
			Toast.makeText(activity.getApplicationContext(), "操作成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), "操作失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		activity.showPopDialog();
	}
}
