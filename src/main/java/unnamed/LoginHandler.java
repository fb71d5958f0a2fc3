/*
 * Handles messages for the third-party login screen: message 1 shows a short failure toast, and
 * message 2 cancels any pending login task, stores a new ThirdPartyLoginTask on the activity and
 * runs it with the activity's user bean.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.user.ThridpartyLoginActivity;
import com.google.chinese.ly.util.Logger;
import com.nordalia.utils.TaskUtils;

public class LoginHandler extends Handler {

	final ThridpartyLoginActivity activity;
	
	private LoginHandler(ThridpartyLoginActivity activity)
	{
		this.activity = activity;
	}
	
	public LoginHandler(ThridpartyLoginActivity activity, LoginHandlerMarker marker)
	{
		this(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText( this.activity.getApplicationContext(), "第三方授权登录失败", 0 ).show();
			break;
		case 2:
			Logger.i(ThridpartyLoginActivity.getLogTag(), "start login...");
			TaskUtils.cancelTaskInterrupt(ThridpartyLoginActivity.getPendingTask(this.activity));
			// The new task is stored before it runs, so the next message 2 cancels this one rather
			// than an older task.
			ThridpartyLoginActivity.setPendingTask(this.activity, new ThirdPartyLoginTask(this.activity));
			ThridpartyLoginActivity.getPendingTask(this.activity).execute(ThridpartyLoginActivity.getUserBean(this.activity));
			break;
		default:
			break;
		}
	}
}
