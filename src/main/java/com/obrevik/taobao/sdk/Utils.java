package com.obrevik.taobao.sdk;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class Utils {

	/**
	 * Clears the WebView cookies, so the next OAuth page starts without an earlier sign-in.
	 */
	public static void clearCookie(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}
}
