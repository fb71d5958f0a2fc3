package com.obrevik.taobao.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.chinese.ly.util.Logger;
import com.weibo.net.DialogError;

/**
 * Drives the authorize page: it intercepts the token redirect, reports load errors and reveals the
 * WebView once a page finishes.
 */
class TaobaoActivity$WeiboWebViewClient extends WebViewClient {


	final TaobaoActivity this$0;
	
	TaobaoActivity$WeiboWebViewClient(TaobaoActivity taobaoActivity) {
		super();
		this$0 = taobaoActivity;
	}

	// Drops the URL fragment, which may carry the access token, before logging
	private static String withoutFragment(String url) {
		if (url == null) {
			return null;
		}
		int index = url.indexOf('#');
		return index >= 0 ? url.substring(0, index) : url;
	}
	
	public void onPageStarted(WebView view, final String url, Bitmap favicon) {
	    Logger.d("Taobao-WebView", "onPageStarted URL: " + withoutFragment(url));

	    // A URL the handler accepts ends loading here, so the spinner is not shown for the token
	    // redirect.
	    if (this$0.mUrlHandler.handlerUrl(url, this$0.mListener)) {
            view.stopLoading();
        } else {
            super.onPageStarted(view, url, favicon);
            this$0.mSpinner.show();
        }
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    Logger.d("Taobao-WebView", "Redirect URL: " + withoutFragment(url));
	    // Returning false lets the WebView load every URL itself, so redirects still pass through
	    // onPageStarted.
	    return false;
	}

	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Any load error is reported to the listener and closes the activity.
		this$0.mListener.onError(new DialogError(description, errorCode,
				failingUrl));
		this$0.finish();
	}

	public void onPageFinished(WebView view, String url) {
	    Logger.d("Taobao-WebView", "onPageFinished URL: " + withoutFragment(url));
		super.onPageFinished(view, url);
		if (this$0.mSpinner != null && this$0.mSpinner.isShowing()) {
			// Any exception from dismiss is swallowed so the WebView is still made visible below.
			try {
				this$0.mSpinner.dismiss();
			} catch (Exception e) {
			}
		}
		this$0.mContent.setBackgroundColor(Color.TRANSPARENT);
		this$0.mWebView.setVisibility(View.VISIBLE);
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Every SSL error cancels the load, and no certificate failure is let through.
		handler.cancel();
	}
}
