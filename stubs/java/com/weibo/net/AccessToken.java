/*
 * Stand-in for the Sina weibo Android SDK (com.weibo.net): an OAuth2 access token.
 */
package com.weibo.net;

public class AccessToken {

	private String mToken;
	private String mSecret;
	private long mExpiresIn;

	public AccessToken(String token, String secret) {
		mToken = token;
		mSecret = secret;
	}

	public String getToken() {
		return mToken;
	}

	public void setExpiresIn(long expiresIn) {
		mExpiresIn = expiresIn;
	}
}
