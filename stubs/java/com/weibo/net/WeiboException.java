/*
 * Stand-in for the Sina weibo Android SDK (com.weibo.net): a failed call, with the server's error
 * code when it sent one (-1 otherwise).
 */
package com.weibo.net;

public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;
	private int statusCode = -1;

	public WeiboException(String msg) {
		super(msg);
	}

	public WeiboException(String msg, int statusCode) {
		super(msg);
		this.statusCode = statusCode;
	}

	public WeiboException(Exception cause) {
		super(cause);
	}

	public int getStatusCode() {
		return statusCode;
	}
}
