/*
 * Stand-in for the Sina weibo Android SDK (com.weibo.net): the Authorization header choice and
 * reading a redirect URL's query and fragment parameters.
 */
package com.weibo.net;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class Utility {

	static Oauth2AccessTokenHeader auth;

	public static void setAuthorization(Oauth2AccessTokenHeader authorization) {
		auth = authorization;
	}

	static Bundle decodeUrl(String s) {
		Bundle bundle = new Bundle();
		if (s != null) {
			String[] parameters = s.split("&");
			for (String parameter : parameters) {
				String[] v = parameter.split("=");
				bundle.putString(URLDecoder.decode(v[0]), URLDecoder.decode(v[1]));
			}
		}
		return bundle;
	}

	/**
	 * weiboconnect://success#access_token=...&expires_in=... (or any http URL): the query and the
	 * fragment parameters in one Bundle; a malformed URL gives an empty one.
	 */
	public static Bundle parseUrl(String url) {
		url = url.replace("weiboconnect", "http");
		try {
			URL u = new URL(url);
			Bundle bundle = decodeUrl(u.getQuery());
			bundle.putAll(decodeUrl(u.getRef()));
			return bundle;
		} catch (MalformedURLException e) {
			return new Bundle();
		}
	}
}
