/*
 * Runs the Taobao login in a WebView and then logs the resulting user into the app's own backend.
 * instanceCenter builds the authorize URL, the listener from TaobaoApi and a hidden WebView;
 * WeiboWebViewClient offers every page start to the Taobao UrlHandler, which passes token values
 * to that listener. The activity is registered as TaobaoApi's AuthListener, so a valid user from
 * onAuthSuccess goes through LoginHandler to LoginTask, which calls thirdLogin and saves the user.
 * The activity finishes when that login succeeds or a page fails to load.
 */
package com.obrevik.taobao.sdk;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.cyvino.taobao.demo.m1.thirdparty.taobao.TaobaoApi;
import com.cyvino.taobao.demo.m1.thirdparty.taobao.TaobaoAuthorizeInfo;
import com.google.chinese.ly.util.Logger;
import com.nordalia.http.SimpleHttpException;
import com.nordalia.utils.TaskUtils;
import com.weibo.net.DialogError;
import com.weibo.net.Utility;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;

import java.io.IOException;

import unnamed.PrefsUtil;
import unnamed.UserManager;

public class TaobaoActivity extends TaoBaoActivity implements AuthInterface.AuthListener {

	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);

	static final int MARGIN = 4;
	static final int PADDING = 2;
	UserBean mUser;
    private TaobaoApi taobaoApi;
    private Taobao taobao;

	UrlHandler mUrlHandler;

	ProgressDialog progressDialog;
    protected static final int MSG_ERROR = 0;
    protected static final int MSG_LOGIN = 1;
    
    private String mUrl;
	WeiboDialogListener mListener;
	ProgressDialog mSpinner;
	WebView mWebView;
	RelativeLayout mContent;
	private RelativeLayout webViewContainer;
	private TaobaoAuthorizeInfo mAuthorizeInfo;
	/**
	 * Built with the no-argument constructor while the activity is created on the main thread, so
	 * its messages, and the LoginTask started from them, run on that thread.
	 */
	private Handler mHandler = new LoginHandler(this);
    private static final String TAG = "Taobao-WebView";

	/**
	 * Handles a redirect URL: completes, cancels or reports an error
	 * depending on its parameters.
	 */
	private void handleRedirectUrl(WebView view, String url) {
		Bundle values = Utility.parseUrl(url);

		String error = values.getString("error");
		String error_code = values.getString("error_code");

		if (error == null && error_code == null) {
			mListener.onComplete(values);
		} else if (error.equals("access_denied")) {
			mListener.onCancel();
		} else {
			mListener
					.onWeiboException(new WeiboException(error, Integer
							.parseInt(error_code)));
		}
	}

	/**
	 * Must run after mUrl and mContent are set, since it loads mUrl and adds its container to
	 * mContent; the WebView stays invisible until onPageFinished makes it visible.
	 */
	@SuppressLint("SetJavaScriptEnabled") private void setUpWebView() {
		webViewContainer = new RelativeLayout(this);

		mWebView = new WebView(getApplicationContext());
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSavePassword(false);
		mWebView.setWebViewClient(new WeiboWebViewClient(this));
        mWebView.loadUrl(mUrl);
		mWebView.setLayoutParams(FILL);
		mWebView.setVisibility(View.INVISIBLE);
		
		webViewContainer.addView(mWebView);

		RelativeLayout.LayoutParams webVeiwContainerLayout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		mContent.addView(webViewContainer, webVeiwContainerLayout);
	}

	@Override
	public View instanceBottom() {
		return null;
	}

	/**
	 * Order matters: the Taobao object must exist before mUrl and mUrlHandler are taken from it,
	 * mListener must be set before any page starts because the web view client passes it to
	 * handlerUrl, and mContent must exist before setUpWebView adds to it.
	 */
	@Override
	public View instanceCenter() {
	    taobao = new Taobao(this);
        mUrl = taobao.createAuthorizeUrl();
	    mUrlHandler = taobao;
	    
	    taobaoApi = new TaobaoApi(this);
	    taobaoApi.setAuthListener(this);
	    mListener = taobaoApi.createListener();
	    
        // mSpinner is shown on each page start that is not the token redirect and is closed in
        // onPageFinished or on Back.
        mSpinner = new ProgressDialog(this);
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSpinner.setMessage("加载中...");
        // mContent 为最底层布局窗口
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mContent = new RelativeLayout(this);        
        setUpWebView();
        return mContent;
	}

	@Override
	public View instanceTop() {
		View vTop = getInflater().inflate(R.layout.layout_taobao_auth_top, null);
		return vTop;
	}

	@Override
	public void onAuthFail(String error) {
		Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onAuthSuccess(UserBean user) {
        Logger.i(TAG, "onAuthSuccess: "+ user);
		// Only a user passing UserManager.isValidUser is kept; either outcome goes through
		// mHandler, so LoginTask is created on the handler's thread whatever thread called back.
		if (UserManager.isValidUser(user)) {
			mUser = user;
			mHandler.sendEmptyMessage(MSG_LOGIN);
		} else {
			mHandler.sendEmptyMessage(MSG_ERROR);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	LoginTask loginTask;

	@Override
	protected void onPause() {
		super.onPause();
		// 管理进度条对象progressDialog
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	@Override
    protected void onStop() 
    {
		super.onStop();
    	Logger.i("LDS", "WeiboDialog onStop");
        if(mWebView != null)
            mWebView.stopLoading();
    }
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {  
    	// On Back, loading stops and the spinner closes before the key reaches the superclass, so
    	// the spinner is not left on screen.
    	if (keyCode == KeyEvent.KEYCODE_BACK)
		{
    		if(mWebView != null)
                mWebView.stopLoading();
    		if(mSpinner != null)
    			mSpinner.dismiss();
		}
        return super.onKeyDown(keyCode, event);  
    }

	static class LoginHandler extends Handler {

		final TaobaoActivity activity;
	
		LoginHandler(TaobaoActivity taobaoActivity) {
			super();
			activity = taobaoActivity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TaobaoActivity.MSG_ERROR:
				Toast.makeText(
						activity.getApplicationContext(),
						"第三方授权登录失败", Toast.LENGTH_SHORT).show();
				break;
			case TaobaoActivity.MSG_LOGIN:
			    Logger.i("Taobao-WebView", "start login...");
				// Any earlier task is passed to TaskUtils.cancelTaskInterrupt before a new one
				// replaces it; the new task gets mUser as its single argument.
				TaskUtils.cancelTaskInterrupt(activity.loginTask);
				activity.loginTask = new LoginTask(activity);
				activity.loginTask.execute(activity.mUser);
				break;
			}
		}

	}

	static class LoginTask extends AsyncTask<UserBean, Integer, UserBean> {

		final TaobaoActivity activity;
	
		LoginTask(TaobaoActivity taobaoActivity) {
			super();
			activity = taobaoActivity;
		}

		// 可变长的输入参数，与AsyncTask.exucute()对应
		@Override
		protected UserBean doInBackground(UserBean... params) {
			try {
				UserBean third = params[0];
				ApiResponse<UserBean> res = TaobaoappApi.getInstance()
						.thirdLogin(activity.getApplicationContext(), third);
				if (res != null && res.isStatus()) {
					UserBean user = res.getObject();
					if (user != null) {
					
						PrefsUtil.init(activity.getContext());
						// Keeps the first earlier client number: if appclientusernumtemp is empty
						// and appclientusernum has a value, that value moves to the temp key
						// before appclientusernum is overwritten. With temp empty, current A and
						// server B, the result is temp A and current B; a later login returning C
						// leaves temp A and sets current C.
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
						// The server's number is copied onto the third-party bean, and that bean,
						// not the server's user, is what gets saved and returned.
						third.setAppClientusernum(user.getAppClientusernum());
					
						UserManager
								.saveUser(activity.getApplicationContext(), third);

						user.isNew();

						return third;

					}
				}
			} catch (SimpleHttpException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	
		// 该方法运行在UI线程中,可更新UI,与AsyncTask.exucute()对应
		@Override
		protected void onPostExecute(UserBean user) {
			super.onPostExecute(user);
			if (activity.progressDialog != null && activity.progressDialog.isShowing()
					&& !activity.isFinishing()) {
				activity.progressDialog.dismiss();
			}
			if (user != null) {
				activity.finish();
			} else {
				Toast.makeText(activity.getApplicationContext(), "登录平台失败, 请稍候重试",
						Toast.LENGTH_SHORT).show();
				Logger.e("Taobao-WebView", "登录我们平台失败");
			}
		}

		// 方法在后台任务执行之前被调用,在UI线程执行，可用于进度条显示，与AsyncTask.exucute()对应
		@Override
		protected void onPreExecute() {
			// A cancelable, indeterminate login dialog opens unless one is already showing or the
			// activity is finishing.
			super.onPreExecute();
			if ((activity.progressDialog == null || !activity.progressDialog.isShowing())
					&& !activity.isFinishing()) {
				activity.progressDialog = ProgressDialog.show(activity, "",
						"正在登录...", true, true);
			} 
		}

	}

	static class WeiboWebViewClient extends WebViewClient {


		final TaobaoActivity activity;
	
		WeiboWebViewClient(TaobaoActivity taobaoActivity) {
			super();
			activity = taobaoActivity;
		}

		// Drops the URL fragment, which may carry the access token, before logging
		private static String withoutFragment(String url) {
			if (url == null) {
				return null;
			}
			int index = url.indexOf('#');
			return index >= 0 ? url.substring(0, index) : url;
		}
	
		/**
		 * When mUrlHandler recognises the token redirect, loading stops and no spinner appears;
		 * any other page loads normally under the spinner.
		 */
		public void onPageStarted(WebView view, final String url, Bitmap favicon) {
		    Logger.d("Taobao-WebView", "onPageStarted URL: " + withoutFragment(url));

		    if (activity.mUrlHandler.handlerUrl(url, activity.mListener)) {
	            view.stopLoading();
	        } else {
	            super.onPageStarted(view, url, favicon);
	            activity.mSpinner.show();
	        }
		}

		/**
		 * Returning false lets the WebView follow each redirect itself, so the token redirect
		 * still reaches onPageStarted, where it is detected.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
		    Logger.d("Taobao-WebView", "Redirect URL: " + withoutFragment(url));
		    return false;
		}

		/**
		 * Any load error ends the flow: the listener receives it as a DialogError and the activity
		 * closes without retrying.
		 */
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			activity.mListener.onError(new DialogError(description, errorCode,
					failingUrl));
			activity.finish();
		}

		public void onPageFinished(WebView view, String url) {
		    Logger.d("Taobao-WebView", "onPageFinished URL: " + withoutFragment(url));
			super.onPageFinished(view, url);
			// Any exception thrown by dismiss is ignored, so the WebView below is still revealed.
			if (activity.mSpinner != null && activity.mSpinner.isShowing()) {
				try {
					activity.mSpinner.dismiss();
				} catch (Exception e) {
				}
			}
			// The container's background is cleared and the WebView becomes visible only once a
			// page has finished.
			activity.mContent.setBackgroundColor(Color.TRANSPARENT);
			activity.mWebView.setVisibility(View.VISIBLE);
		}

		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Any SSL error cancels that load instead of proceeding, so the page is not shown.
			handler.cancel();
		}
	}
}
