package cn.obrevik.pingpang.qq;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class Utility {
	/*
	 * Parsing the Url parameters.
	 * @param url The Url containing parameters and the values of the parameters.
	 * @return A Bundle contain the couples of name/value.
	 */
	public static Bundle decodeUrl(String url) {
		Bundle bundle = new Bundle();
		if (url != null) {
			String[] parameters = url.split("&");
			for (String parameter : parameters) {
				String[] v = parameter.split("=", 2);
				bundle.putString(URLDecoder.decode(v[0]),
						v.length > 1 ? URLDecoder.decode(v[1]) : "");
			}
		}
		return bundle;
	}

	public static Bundle parseUrl(String url){
		// weiboconnect://success#access_token=ACCESS_TOKEN&remind_in=...&expires_in=...
		url = url.replace("weiboconnect", "http");
		Bundle bundle = new Bundle();
		try {
			URL u = new URL(url);
			bundle = Utility.decodeUrl(u.getQuery());
			bundle.putAll(Utility.decodeUrl(u.getRef()));
		} catch (MalformedURLException e) {
			// a malformed url yields an empty bundle
		}
		return bundle;
	}	
}
