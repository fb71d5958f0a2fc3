package com.obrevik.taobao.sdk;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.google.chinese.ly.util.Logger;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

import unnamed.PrefsUtil;
import unnamed.UserManager;

/**
 * Logs the third-party user into the app server in the background. It returns the saved user on
 * success and null on any failure.
 */
class TaobaoActivity$LoginTask extends AsyncTask<UserBean, Integer, UserBean> {

	final TaobaoActivity this$0;
	
	TaobaoActivity$LoginTask(TaobaoActivity taobaoActivity) {
		super();
		this$0 = taobaoActivity;
	}

	// 可变长的输入参数，与AsyncTask.exucute()对应
	@Override
	protected UserBean doInBackground(UserBean... params) {
		try {
			// Exactly one user is expected. An empty params array throws
			// ArrayIndexOutOfBoundsException, which is not caught.
			UserBean third = params[0];
			ApiResponse<UserBean> res = TaobaoappApi.getInstance()
					.thirdLogin(this$0.getApplicationContext(), third);
			if (res != null && res.isStatus()) {
				UserBean user = res.getObject();
				if (user != null) {
					
					PrefsUtil.init(this$0.getContext());
					// The previous appclientusernum is copied into appclientusernumtemp only while
					// the temp key is empty. For example, with num "A" and no temp, temp becomes
					// "A" and num becomes the server value, and later logins keep temp "A".
					String clientUserNumTemp = PrefsUtil.getString(
							"appclientusernumtemp", "");
					if (clientUserNumTemp == null
							|| clientUserNumTemp.equals("")) {
						String clientUserNum = PrefsUtil.getString(
								"appclientusernum", "");
						if (clientUserNum != null
								&& !clientUserNum.equals("")) {
							PrefsUtil.putString(
									"appclientusernumtemp",
									clientUserNum);
						}
					}
					PrefsUtil.putString("appclientusernum",
							user.getAppClientusernum());
					// The server's client user number is copied onto the third-party bean, which
					// is the object saved and returned.
					third.setAppClientusernum(user.getAppClientusernum());
					
					UserManager
							.saveUser(this$0.getApplicationContext(), third);

					user.isNew();

					return third;

				}
			}
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A null response, a false status, a null user, or an HTTP or IO failure all end here with
		// null.
		return null;
	}
	
	// 该方法运行在UI线程中,可更新UI,与AsyncTask.exucute()对应
	@Override
	protected void onPostExecute(UserBean user) {
		super.onPostExecute(user);
		if (this$0.progressDialog != null && this$0.progressDialog.isShowing()
				&& !this$0.isFinishing()) {
			this$0.progressDialog.dismiss();
		}
		// Only a successful login closes the activity. On failure it stays open and shows a toast.
		if (user != null) {
			this$0.finish();
		} else {
			Toast.makeText(this$0.getApplicationContext(), "登录平台失败, 请稍候重试",
					Toast.LENGTH_SHORT).show();
			Logger.e("Taobao-WebView", "登录我们平台失败");
		}
	}

	// 方法在后台任务执行之前被调用,在UI线程执行，可用于进度条显示，与AsyncTask.exucute()对应
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A cancelable indeterminate dialog is shown only if none is showing already and the
		// activity is not finishing.
		if ((this$0.progressDialog == null || !this$0.progressDialog.isShowing())
				&& !this$0.isFinishing()) {
			this$0.progressDialog = ProgressDialog.show(this$0, "",
					"正在登录...", true, true);
		} 
	}

}
