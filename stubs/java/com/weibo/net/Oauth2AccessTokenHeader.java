/*
 * Stand-in for the Sina weibo Android SDK (com.weibo.net): builds the OAuth2 Authorization header
 * Weibo.request sends once Utility.setAuthorization has chosen it.
 */
package com.weibo.net;

public class Oauth2AccessTokenHeader {

	String getWeiboAuthHeader(AccessToken token) {
		return "OAuth2 " + token.getToken();
	}
}
