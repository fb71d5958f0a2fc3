/*
 * Stand-in for the Sina weibo Android SDK (com.weibo.net): a page of the sign-in dialog failed to
 * load.
 */
package com.weibo.net;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;
	private int mErrorCode;
	private String mFailingUrl;

	public DialogError(String message, int errorCode, String failingUrl) {
		super(message);
		mErrorCode = errorCode;
		mFailingUrl = failingUrl;
	}

	int getErrorCode() {
		return mErrorCode;
	}

	String getFailingUrl() {
		return mFailingUrl;
	}
}
