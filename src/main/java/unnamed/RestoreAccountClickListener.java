/*
 * Dialog button listener that puts back the client user number saved before a third-party login
 * and then logs out. If the backup key holds a non-empty value, it becomes the current number and
 * the backup is cleared. UserManager.logout then wipes the stored user, and onResume is called
 * directly so the activity runs its resume logic again.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.user.UserCenterActivity;

public class RestoreAccountClickListener implements DialogInterface.OnClickListener {

	final UserCenterActivity activity;
	public RestoreAccountClickListener(UserCenterActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//恢复原有账号
		
		PrefsUtil.init(this.activity.getContext());
		String appclientusernum = PrefsUtil.getString(Constants.appClientUserNumTemp, Constants.EMPTY);
		if(appclientusernum != null && !appclientusernum.equals(Constants.EMPTY))
		{
			PrefsUtil.putString(Constants.appClientUserNum, appclientusernum);
			PrefsUtil.putString(Constants.appClientUserNumTemp, Constants.EMPTY);
		}
		UserManager.logout(this.activity.getApplicationContext());
		this.activity.onResume();
	}

}
