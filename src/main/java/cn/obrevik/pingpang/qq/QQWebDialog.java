/*
 * Shows a title-less dialog holding a WebView that loads the given sign-in URL, with WebViewC
 * handling its page events and reporting back through authListener. The WebView is built in
 * onCreate, destroyed in onStop and rebuilt in onStart if the dialog is shown again. setAuth must
 * be called before the verifier page loads, because WebViewC reads mAppKey and mAppSecret from
 * here to request the access token.
 */
package cn.obrevik.pingpang.qq;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.chinese.ly.util.Logger;

public class QQWebDialog extends Dialog {
	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);
	/**
	 * Width and height in density-independent pixels, converted to real pixels in onCreate.
	 */
	private static final float[] DIMENSIONS_LANDSCAPE = { 460, 260 };
	private static final float[] DIMENSIONS_PORTRAIT = { 280, 420 };

	WeiboDialogListener authListener;
	private RelativeLayout mContent;
	private String url;
	ProgressDialog progressBar;
	WebView webview;
	private RelativeLayout webViewContainer;

	private QQWeibo qqWeibo;
	String mAppKey, mAppSecret;

	public QQWebDialog(QQWeibo qqWeibo, Context context, String url,
			WeiboDialogListener listener) {
		super(context);
		this.url = url;
		this.authListener = listener;
		this.qqWeibo = qqWeibo;
		this.mContent = new RelativeLayout(getContext());
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {

		progressBar = new ProgressDialog(getContext());
		progressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressBar.setMessage("正在跳转，请稍后...");

		webViewContainer = new RelativeLayout(getContext());
		webview = new WebView(getContext().getApplicationContext());
		webview.clearCache(true);
		WebSettings webSettings = webview.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUserAgentString("Android");
		webview.setWebViewClient(new WebViewC(this));
		webview.setLayoutParams(FILL);
		webview.loadUrl(url);
		// The page stays hidden behind the progress dialog until WebViewC.onPageFinished makes it
		// visible.
		webview.setVisibility(View.INVISIBLE);

		webViewContainer.addView(webview);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		mContent.addView(webViewContainer, params);
	}

	public WebView getWebview() {
		return webview;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.i("LDS", "QQWebDialog onCreate");

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initWebView();

		Display display = getWindow().getWindowManager().getDefaultDisplay();

		final float scale = getContext().getResources().getDisplayMetrics().density;
		// Portrait is chosen when the display is narrower than it is tall; at density 2.0 that
		// gives 280 * 2 + 0.5 = 560.5, cast to 560 pixels wide, and 840 pixels tall.
		float[] dimensions = (display.getWidth() < display.getHeight()) ? DIMENSIONS_PORTRAIT
				: DIMENSIONS_LANDSCAPE;

		addContentView(mContent, new FrameLayout.LayoutParams(
				(int) (dimensions[0] * scale + 0.5f),
				(int) (dimensions[1] * scale + 0.5f)));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back dismisses the dialog and is still passed on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			dismiss();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// On the first show onCreate has already built the WebView, so this only rebuilds it after
		// onStop has destroyed it.
		if (webview == null) {
			initWebView();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		Logger.i("LDS", "QQWebDialog onStop");
		if (webview != null) {
			webview.stopLoading();
			// The view is detached before destroy and the field cleared, so later code sees null
			// and onStart knows to rebuild.
			mContent.removeView(webViewContainer);
			webViewContainer.removeView(webview);
			webview.destroy();
			webview = null;
		}
	}

	public void setAuth(String appKey, String appSecret) {
		this.mAppKey = appKey;
		this.mAppSecret = appSecret;
	}

	public void setWebview(WebView webview) {
		this.webview = webview;
	}

}
