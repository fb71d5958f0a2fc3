package com.obrevik.taobao.sdk;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.cyvino.taobao.demo.m1.thirdparty.taobao.TaobaoApi;
import com.cyvino.taobao.demo.m1.thirdparty.taobao.TaobaoAuthorizeInfo;
import com.google.chinese.ly.util.Logger;
import com.weibo.net.Utility;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;

import unnamed.UserManager;

/**
 * Shows the authorize page in a WebView and registers itself as the auth listener of TaobaoApi. A
 * valid user then starts the platform login through mHandler.
 */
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
	 * Handler() binds to the looper of the thread constructing the activity, so auth callbacks
	 * post messages here instead of touching views directly.
	 */
	private Handler mHandler = new TaobaoActivity$1(this);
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

	@SuppressLint("SetJavaScriptEnabled") private void setUpWebView() {
		webViewContainer = new RelativeLayout(this);

		mWebView = new WebView(getApplicationContext());
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		// The annotation on setUpWebView silences the lint warning for enabling JavaScript.
		// Password saving is turned off so the WebView does not store typed credentials.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSavePassword(false);
		mWebView.setWebViewClient(new TaobaoActivity$WeiboWebViewClient(this));
        // mUrl must already be set. instanceCenter assigns it before calling this.
        mWebView.loadUrl(mUrl);
		mWebView.setLayoutParams(FILL);
		// The WebView stays invisible until onPageFinished in the client makes it visible.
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

	@Override
	public View instanceCenter() {
	    // Order matters: mUrlHandler and mListener must exist before setUpWebView loads the page,
	    // because the client reads both on the first page start.
	    taobao = new Taobao(this);
        mUrl = taobao.createAuthorizeUrl();
	    mUrlHandler = taobao;
	    
	    taobaoApi = new TaobaoApi(this);
	    taobaoApi.setAuthListener(this);
	    mListener = taobaoApi.createListener();
	    
        // The client shows this spinner on every page start it does not intercept.
        mSpinner = new ProgressDialog(this);
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSpinner.setMessage("加载中...");
        // mContent 为最底层布局窗口
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // mContent must exist before setUpWebView, which adds the WebView container to it.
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
		// Only a user accepted by UserManager.isValidUser starts the login. Any other user,
		// including null, leads to the failure toast.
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

	TaobaoActivity$LoginTask loginTask;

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
    	// Back stops loading and hides the spinner, then still falls through to the default key
    	// handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK)
		{
    		if(mWebView != null)
                mWebView.stopLoading();
    		if(mSpinner != null)
    			mSpinner.dismiss();
		}
        return super.onKeyDown(keyCode, event);  
    } 
	
}
