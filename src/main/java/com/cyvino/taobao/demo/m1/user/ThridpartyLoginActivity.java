/*
 * Login screen with four platform buttons, each of which records loginType and starts
 * authorization on its API object. onAuthSuccess, the AuthListener callback, keeps only users that
 * UserManager accepts and sends FLAG_TWO to the LoginHandler. shareWithIcon, reachable through
 * triggerShare, writes the logo to a file and posts a share message on the platform chosen in
 * loginType. The progress dialog and pending task are set from outside the class through static
 * accessors, and onDestroy dismisses the dialog.
 */
package com.cyvino.taobao.demo.m1.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.cyvino.taobao.demo.m1.thirdparty.taobao.TaobaoApi;
import com.cyvino.taobao.demo.m1.thirdparty.weibo.RenrenApi;
import com.cyvino.taobao.demo.m1.thirdparty.weibo.TqqApi;
import com.cyvino.taobao.demo.m1.thirdparty.weibo.WeiboApi;
import com.obrevik.taobao.sdk.Utils;
import com.google.chinese.ly.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppHelper;
import unnamed.LoginHandler;
import unnamed.ThirdPartyLoginTask;
import unnamed.UserManager;

public class ThridpartyLoginActivity extends TaoBaoActivity implements View.OnClickListener, AuthInterface.AuthListener {

	private static final String TAG = ThridpartyLoginActivity.class.getSimpleName();

	private ImageButton btnTaobao, btnWeibo, btnTqq, btnRenren;

	private TaobaoApi taobaoApi;
	private WeiboApi weiboApi;
	private TqqApi tqqApi;
	private RenrenApi renrenApi;
	private UserBean userBean;
	private ThirdPartyLoginTask pendingTask;
	private ProgressDialog progressDialog;
	/**
	 * Login types stored in loginType by onClick and switched on in shareWithIcon.
	 */
	public final static int TYPE_TAOBAO = 1;
	public final static int TYPE_WEIBO = 2;
	public final static int TYPE_TQQ = 3;
	public final static int TYPE_RENREN = 4;
	/**
	 * Stays -1 until a button is clicked; shareWithIcon treats -1 like Taobao and shares nothing.
	 */
	private int loginType = -1;
	/**
	 * Only FLAG_TWO is sent from this class.
	 */
	private static final int FLAG_ONE = 1;
	private static final int FLAG_TWO = 2;

	/**
	 * LoginHandler bound to this activity; it receives the message sent after a successful login.
	 */
	private Handler handler = new LoginHandler(this, null);

	public static ProgressDialog setProgressDialog(ThridpartyLoginActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
		return dialog;
	}

	public static String getLogTag() {
		return TAG;
	}

	public static ThirdPartyLoginTask getPendingTask(ThridpartyLoginActivity activity) {
		return activity.pendingTask;
	}

	public static ThirdPartyLoginTask setPendingTask(ThridpartyLoginActivity activity, ThirdPartyLoginTask task) {
		activity.pendingTask = task;
		return task;
	}

	public static void startOther(ThridpartyLoginActivity activity, Class activityClass) {
		activity.startOtherActivity(activityClass);
	}

	public static UserBean getUserBean(ThridpartyLoginActivity activity) {
		return activity.userBean;
	}

	public static ProgressDialog getProgressDialog(ThridpartyLoginActivity activity) {
		return activity.progressDialog;
	}

	public static void triggerShare(ThridpartyLoginActivity activity) {
		activity.shareWithIcon();
	}

	@Override
	public View instanceCenter() {
		View center_layout = getInflater().inflate(R.layout.third_party_lly, null);

		btnTaobao = (ImageButton) center_layout.findViewById(R.id.btnTaobao);
		btnTaobao.setOnClickListener(this);
		btnWeibo = (ImageButton) center_layout.findViewById(R.id.btnWeibo);
		btnWeibo.setOnClickListener(this);
		btnTqq = (ImageButton) center_layout.findViewById(R.id.btnTqq);
		btnTqq.setOnClickListener(this);
		btnRenren = (ImageButton) center_layout.findViewById(R.id.btnRenren);
		btnRenren.setOnClickListener(this);

		return center_layout;
	}

	@Override
	public View instanceTop() {
		View top = super.instanceTop();
		((TextView) top.findViewById(R.id.title)).setText(getString(R.string.btn_title_login));
		top.setVisibility(View.GONE);
		return top;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		taobaoApi = new TaobaoApi(this);
		weiboApi = new WeiboApi(this);
		tqqApi = new TqqApi(this);
		// RenrenApi is the only API object given this activity twice.
		renrenApi = new RenrenApi(this, this);
		Utils.clearCookie(this);
	}

	@Override
	public void onAuthFail(String result) {
		Logger.e(TAG, "onAuthFail: " + result);
		// The failure text from the platform is shown to the user as it is.
		Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
	}

	 @Override
	 public void onDestroy() {
			if(progressDialog!=null){
				// Dismissed before super.onDestroy so that no dialog window outlives the activity.
				progressDialog.dismiss();
			}
	 	super.onDestroy();
	 }
	
	@Override
	public void onAuthSuccess(UserBean user) {
		Logger.i(TAG, "onAuthSuccess: " + user);
		// Users that fail the check are dropped without a message or toast.
		if (UserManager.isValidUser(user)) {
			userBean = user;
			handler.sendEmptyMessage(FLAG_TWO);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTaobao:
			loginType = TYPE_TAOBAO;
			taobaoApi.authorize(this);
			break;
		case R.id.btnWeibo:
			loginType = TYPE_WEIBO;
			weiboApi.authorize(this);
			break;
		case R.id.btnTqq:
			loginType = TYPE_TQQ;
			tqqApi.authorize(this);
			break;
		case R.id.btnRenren:
			loginType = TYPE_RENREN;
			// Only Renren clears its previous state before authorizing.
			renrenApi.clear();
			renrenApi.authorize(this);
			break;
		default:
			break;
		}
	}

	// Writes the logo to the files dir and shares it on the chosen platform
	private void shareWithIcon() {
		// Built by hand to match the file that openFileOutput writes, which lives in
		// getFilesDir().
		String iconPath = context.getFilesDir().getPath()+File.separator+"startpage.png";
		FileOutputStream output = null;
		Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_logo);
		// If decoding fails, nothing is written, but the same path is still handed to the share
		// calls.
		if(pic!=null){
			try {
				output = context.openFileOutput("startpage.png",
						Context.MODE_PRIVATE);
				// PNG compression is lossless, so the quality value 100 has no effect.
				pic.compress(Bitmap.CompressFormat.PNG, 100, output);
			} catch (IOException e1) {
				e1.printStackTrace();
			} finally {
				// Flush and close run in finally, so the stream is closed even when compress or
				// openFileOutput throws.
				try {
					if (output != null) {
						output.flush();
						output.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Logger.e("ICONPATH", iconPath);
		
		// Weibo and Tencent get the image file; Renren shares text only.
		File path = new File(iconPath);
		try {
			String msg = null;
			switch (loginType) {
			case TYPE_WEIBO:
				msg = getString(R.string.share_login_weibo);
				msg = AppHelper.getShareText(this, msg);
				weiboApi.updateStatus(msg, path);
				weiboApi.follow(getString(R.string.sina_attention_user_name));
				break;
			case TYPE_TQQ:
				msg = getString(R.string.share_login_tqq);
				msg = AppHelper.getShareText(this, msg);
				tqqApi.updateStatus(msg, path);
				tqqApi.follow(getString(R.string.tqq_attention_user_name));
				break;
			case TYPE_RENREN:
				// A null userBean throws here, and the catch below absorbs it.
				Logger.e("APPNICKNAME", userBean.getAppNickname());
				Logger.e("AppClientusernum", userBean.getAppClientusernum());
				msg = getString(R.string.share_login_renren);
				msg = AppHelper.getShareText(this, msg + "("
						+ getString(R.string.label_url) + ")");
				renrenApi.updateStatus(msg);
				break;
			// Taobao logins and an unset loginType share nothing.
			case TYPE_TAOBAO:
			default:
				
			break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
