/*
 * Sends a third-party login to the server in the background and, on success, stores the new
 * session. onPreExecute shows a cancelable progress dialog unless one is already showing.
 * doInBackground submits the first user bean and returns it on success or null otherwise.
 * onPostExecute closes the dialog and either opens the user center and finishes the login screen,
 * or shows a failure toast and logs it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.cyvino.taobao.demo.m1.user.ThridpartyLoginActivity;
import com.cyvino.taobao.demo.m1.user.UserCenterActivity;
import com.google.chinese.ly.util.Logger;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

public class ThirdPartyLoginTask extends AsyncTask<UserBean, Integer, UserBean> {
	
	final ThridpartyLoginActivity activity;
	ThirdPartyLoginTask(ThridpartyLoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected UserBean doInBackground(UserBean... params) {
		// Only params[0] is used, so the task must be executed with at least one bean;
		// LoginHandler passes the activity's user bean.
		UserBean submittedUser = params[0];
		ApiResponse<UserBean> response;
		try {
			response = TaobaoappApi.getInstance().thirdLogin(
					activity.getApplicationContext(), params[0]);
			if (response != null && response.isStatus()) {
				UserBean user = response.getObject();
				if (user != null) {
					//将存储设备id的标识（如果存在的话）移动到付存储的key中
					PrefsUtil.init(activity.getContext());
					
					String appclientusernum = PrefsUtil.getString(Constants.appClientUserNumTemp, Constants.EMPTY);
					// The backup is written only while it is empty, so it keeps the number from
					// before the first login. With no backup, a stored "A" and a server value "B",
					// the backup becomes "A" and the current number "B"; a later login returning
					// "C" leaves the backup at "A". RestoreAccountClickListener later copies it
					// back.
					if(appclientusernum == null || appclientusernum.equals(Constants.EMPTY))
					{
						appclientusernum = PrefsUtil.getString(Constants.appClientUserNum, Constants.EMPTY);
						if(appclientusernum != null && !appclientusernum.equals(Constants.EMPTY))
						{
							PrefsUtil.putString(Constants.appClientUserNumTemp, appclientusernum);
						}
					}
					
					//第三方登录成功后存储标识
					PrefsUtil.putString(Constants.appClientUserNum, user.getAppClientusernum());
					// The saved bean is the submitted one, with only the client user number taken
					// from the server's response.
					submittedUser.setAppClientusernum(user.getAppClientusernum());
					
					UserManager.saveUser(
							activity.getApplicationContext(), submittedUser);
					if(user.isNew())//如果是新用户，那么登录时触发分享操作
					{
						// triggerShare is called from the background thread, before the task
						// returns.
						ThridpartyLoginActivity.triggerShare(this.activity);
					}
					return submittedUser;
				}
			}
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	@Override
	protected void onPostExecute(UserBean result) {
		super.onPostExecute(result);
		if (ThridpartyLoginActivity.getProgressDialog(activity) != null
				&& ThridpartyLoginActivity.getProgressDialog(activity).isShowing()) {
			ThridpartyLoginActivity.getProgressDialog(activity).dismiss();
		}
		if (result != null) {// 跳转到个人中心
			ThridpartyLoginActivity.startOther(activity, UserCenterActivity.class);
			activity.finish();
		} else {
			Toast.makeText(activity.getApplicationContext(), "登录平台失败, 请稍候重试",
					Toast.LENGTH_SHORT).show();
			Logger.e(ThridpartyLoginActivity.getLogTag(), "登录我们平台失败");
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (ThridpartyLoginActivity.getProgressDialog(this.activity) == null
				|| !ThridpartyLoginActivity.getProgressDialog(this.activity).isShowing()) {
			ThridpartyLoginActivity.setProgressDialog(this.activity,
					ProgressDialog.show(this.activity, "",
							"正在登录...", true, true));
		}
	}
}
