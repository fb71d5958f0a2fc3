/*
 * Stand-in for the Sina weibo Android SDK (com.weibo.net): a page of the sign-in dialog failed to
 * load. The app's QQ sign-in code holds the same class; this one is it under the SDK's name.
 */
package com.weibo.net;

public class DialogError extends cn.obrevik.pingpang.qq.DialogError {

	private static final long serialVersionUID = 1L;

	public DialogError(String message, int errorCode, String failingUrl) {
		super(message, errorCode, failingUrl);
	}
}
