package cn.obrevik.advertise.sdk;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view inside LmMobAdWebView.
 */
final class InnerWebView extends WebView {
	final LmMobAdWebView adView;

	InnerWebView(Context context, LmMobAdWebView adView) {
		super(context);
		this.adView = adView;
	}
}
