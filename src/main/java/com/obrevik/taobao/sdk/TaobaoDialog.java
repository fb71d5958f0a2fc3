/*
 * Dialog that hosts a WebView loading a given url, sized from fixed portrait or landscape
 * dimensions scaled by screen density. Each time a page starts loading, the UrlHandler is asked
 * whether it consumes that url; if it does, loading stops and the dialog closes, otherwise a
 * progress spinner shows. When a page finishes, the spinner goes away and the hidden WebView is
 * revealed. Load errors go to the listener's onError and close the dialog, and the back key stops
 * loading and cancels it.
 */
package com.obrevik.taobao.sdk;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.chinese.ly.util.Logger;
import com.weibo.net.DialogError;
import com.weibo.net.Utility;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;

public class TaobaoDialog extends Dialog {
	private static final String TAG = "Taobao-WebView";
	final UrlHandler mUrlHandler;
	private String mUrl;
	WeiboDialogListener mListener;
	ProgressDialog mSpinner;
	WebView mWebView;
	RelativeLayout mContent;
	private RelativeLayout webViewContainer;
	/**
	 * Width and height in dp; onCreate picks one pair by comparing screen width to height and
	 * scales it by display density.
	 */
	private static final float[] DIMENSIONS_LANDSCAPE = new float[] { 460, 260 };
	private static final float[] DIMENSIONS_PORTRAIT = new float[] { 280, 420 };
	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);
	static final int MARGIN = 4;
	static final int PADDING = 2;

	public TaobaoDialog(final UrlHandler mUrlHander, Context context,
			String url, final WeiboDialogListener listener) {
		super(context);
		this.mUrlHandler = mUrlHander;
		mUrl = url;
		mListener = listener;
	}

	/**
	 * Maps a redirect url's query parameters onto the listener: with neither error nor error_code
	 * the parsed values go to onComplete, and any other error becomes a WeiboException whose code
	 * is parseInt of error_code, which throws on a non-numeric code.
	 */
	private void handleRedirectUrl(WebView view, String url) {
		Bundle values = Utility.parseUrl(url);

		String error = values.getString("error");
		String error_code = values.getString("error_code");

		if (error == null && error_code == null) {
			mListener.onComplete(values);

		} else if (error.equals("access_denied")) {
			// 用户或授权服务器拒绝授予数据访问权限
			mListener.onCancel();

		} else {
			mListener.onWeiboException(new WeiboException(error, Integer
					.parseInt(error_code)));
		}
	}

	private void setUpWebView() {
		webViewContainer = new RelativeLayout(getContext());
		// The WebView is built on the application context rather than the dialog's context.
		mWebView = new WebView(getContext().getApplicationContext());
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.getSettings().setJavaScriptEnabled(true);

		mWebView.getSettings().setSavePassword(false);
		mWebView.setWebViewClient(new WeiboWebViewClient());
		// Loading starts before the dialog is laid out; the view stays invisible until
		// onPageFinished reveals it.
		mWebView.loadUrl(mUrl);
		mWebView.setLayoutParams(FILL);
		mWebView.setVisibility(View.INVISIBLE);
		webViewContainer.addView(mWebView);
		RelativeLayout.LayoutParams containParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// mContent must already exist, which is why onCreate creates it before calling this
		// method.
		mContent.addView(webViewContainer, containParams);
	}
	
	public WebView getWebView() {
		return mWebView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mSpinner = new ProgressDialog(getContext());
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSpinner.setMessage("加载中...");

		// Window features must be requested before any content is added, so this comes before
		// setUpWebView and addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mContent = new RelativeLayout(getContext());

		setUpWebView();

		Display display = getWindow().getWindowManager().getDefaultDisplay();
		final float scale = getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: at density 1.5 in portrait, 280*1.5+0.5=420.5
		// gives 420 px wide and 420*1.5+0.5=630.5 gives 630 px high.
		float[] dimensions = (display.getWidth() < display.getHeight()) ? DIMENSIONS_PORTRAIT
				: DIMENSIONS_LANDSCAPE;
		addContentView(mContent, new FrameLayout.LayoutParams((int) (dimensions[0]
				* scale + 0.5f), (int) (dimensions[1] * scale + 0.5f)));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops any load and closes the spinner and the dialog before the key is passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView != null)
				mWebView.stopLoading();
			if (mSpinner != null) {
				mSpinner.dismiss();
			}
			dismiss();
			cancel();
		} 
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Logger.i("LDS", "WeiboDialog onStop");
		if (mWebView != null) {
			mWebView.stopLoading();
		}
	}

	public void setWebView(WebView mWebView) {
		this.mWebView = mWebView;
	}

	class WeiboWebViewClient extends WebViewClient {

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.d(TAG, "Redirect URL: " + url);
			// Returning false lets the WebView load each url itself; interception happens in
			// onPageStarted instead.
			return false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			// Any load error is reported to the listener and ends the dialog.
			mListener.onError(new DialogError(description, errorCode,
					failingUrl));
			dismiss();
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// 证书无效时不继续加载
			handler.cancel();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Logger.d(TAG, "onPageStarted URL: " + url);
			
			// A true result means the handler has dealt with this url, so the page is not loaded
			// further and no spinner appears.
			if(mUrlHandler.handlerUrl(url, mListener)){
				view.stopLoading();
				dismiss();
			} else {
				super.onPageStarted(view, url, favicon);
				mSpinner.show();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Logger.d(TAG, "onPageFinished URL: " + url);
			super.onPageFinished(view, url);
			if (mSpinner != null && mSpinner.isShowing()) {
				// Exceptions from dismissing the spinner are swallowed so the page still becomes
				// visible.
				try {
					mSpinner.dismiss();
				} catch (Exception e) {
				}
			}

			// Reveals the page that has been loading invisibly since setUpWebView.
			mContent.setBackgroundColor(Color.TRANSPARENT);
			mWebView.setVisibility(View.VISIBLE);
		}
	}
}
