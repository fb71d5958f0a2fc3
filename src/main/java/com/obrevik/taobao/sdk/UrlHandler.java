/*
 * Decides whether the dialog should consume a url instead of loading it.
 */
package com.obrevik.taobao.sdk;

import com.weibo.net.WeiboDialogListener;

public interface UrlHandler {
	boolean handlerUrl(String url, WeiboDialogListener listener);
}
