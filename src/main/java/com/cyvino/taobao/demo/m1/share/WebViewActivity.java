package com.cyvino.taobao.demo.m1.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.WebChromeListener;
import unnamed.WebTouchListener;

/**
 * Shows the weibo share page given as the "webviewurl" extra, with the load progress in the title
 * bar.
 */
public class WebViewActivity extends Activity {

	private WebView webView;

	public static WebView getWebView(WebViewActivity activity) {
		return activity.webView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		webView = new WebView(this);
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeListener(this));
		webView.setOnTouchListener(new WebTouchListener(this));
		webView.loadUrl(getIntent().getStringExtra("webviewurl"));
	}
}
