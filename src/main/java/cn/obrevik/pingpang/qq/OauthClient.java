/*
 * Runs the two network steps of an OAuth 1.0 sign-in over HTTP GET: requestToken obtains a
 * temporary token and secret, and after the user's verifier has been stored in Oauth, accessToken
 * trades them for the final token and secret. Both build a signature base string, sign it with
 * HMAC-SHA1, send the parameters in the query string and parse the reply. Results go into the
 * static fields of Oauth, which the two methods share, so requestToken must succeed before
 * accessToken is called. Each call blocks on the network and so belongs off the UI thread.
 */
package cn.obrevik.pingpang.qq;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class OauthClient {

	/**
	 * Returns the same Oauth object it was given; status is true only when a 200 reply contained
	 * both oauth_token and name and was parsed, and stays false on any other reply or on an
	 * IOException.
	 */
	public static Oauth accessToken(Oauth oauth, Context context) {
		boolean verify = false;
		oauth.status = verify;
		oauth.oauth_nonce = Utils.getRandomString(32);
		oauth.oauth_timestamp = String
				.valueOf(System.currentTimeMillis() / 1000);
		BaseString bs = new BaseString();
		bs.setHttpMethod("GET");
		bs.setURL("https://open.t.qq.com/cgi-bin/access_token");
		bs.addParams("oauth_consumer_key", oauth.oauth_consumer_key);
		bs.addParams("oauth_nonce", oauth.oauth_nonce);
		bs.addParams("oauth_signature_method", oauth.oauth_signature_method);
		bs.addParams("oauth_timestamp", oauth.oauth_timestamp);
		bs.addParams("oauth_token", Oauth.oauth_token);
		bs.addParams("oauth_verifier", Oauth.oauth_verifier);
		bs.addParams("oauth_version", oauth.oauth_version);
		// The signing key is the consumer secret and the token secret joined by an ampersand,
		// using the token secret saved by requestToken.
		oauth.oauth_signature = Utils.getSignature(bs.getBaseString(),
				oauth.oauth_consumer_secret + "&" + Oauth.oauth_token_secret);

		String params = "";
		try {
			params += "oauth_consumer_key="
					+ URLEncoder.encode(oauth.oauth_consumer_key, "UTF-8");
			params += "&oauth_token="
					+ URLEncoder.encode(Oauth.oauth_token, "UTF-8");
			params += "&oauth_signature_method="
					+ URLEncoder.encode(oauth.oauth_signature_method, "UTF-8");
			params += "&oauth_timestamp="
					+ URLEncoder.encode(oauth.oauth_timestamp, "UTF-8");
			params += "&oauth_nonce="
					+ URLEncoder.encode(oauth.oauth_nonce, "UTF-8");
			params += "&oauth_version="
					+ URLEncoder.encode(oauth.oauth_version, "UTF-8");
			params += "&oauth_signature="
					+ URLEncoder.encode(oauth.oauth_signature, "UTF-8");
			params += "&oauth_verifier="
					+ URLEncoder.encode(Oauth.oauth_verifier, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			params = "";
		}
		String urlstring = "https://open.t.qq.com/cgi-bin/access_token?"
				+ params;

		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlstring);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			// Waits up to 30 seconds to connect and 20 seconds for each read before an IOException
			// ends the call with status false.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(20000);
			conn.setDoInput(true);
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				BufferedReader br = new BufferedReader(
						new InputStreamReader(in, "UTF-8"));
				StringBuffer buffer = new StringBuffer();
				String line;
				while ((line = br.readLine()) != null) {
					buffer.append(line).append("\n");
				}
				String e = buffer.toString();
				br.close();
				if (e.contains("oauth_token") && e.contains("name")) {
					int len = e.length();
					int i = 0;
					while (i < len) {
						char k = e.charAt(i);
						if (k == '&') {
							break;
						}
						i++;
					}
					// The reply is read as oauth_token=...&oauth_token_secret=...&...; the token
					// starts after the 12 characters of oauth_token= and ends at the first
					// ampersand. For oauth_token=abc&oauth_token_secret=xyz&name=n, i is 15, the
					// token is abc, j is 38 and the secret is substring(35, 38), which is xyz.
					Oauth.oauth_token = e.substring(12, i);
					int j = i + 1;
					while (j < len) {
						char k = e.charAt(j);
						if (k == '&') {
							break;
						}
						j++;
					}
					// skip "&oauth_token_secret=" (20 chars)
					Oauth.oauth_token_secret = e.substring(i + 20, j);
					verify = true;
					oauth.status = verify;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();

		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return oauth;
	}

	/**
	 * Same return rule as accessToken, except that success is a 200 reply containing
	 * oauth_callback_confirmed=true.
	 */
	public static Oauth requestToken(Oauth oauth, Context context) {
		boolean verify = false;
		oauth.status = verify;
		oauth.oauth_nonce = Utils.getRandomString(32);
		oauth.oauth_timestamp = String
				.valueOf(System.currentTimeMillis() / 1000);
		BaseString bs = new BaseString();
		bs.setHttpMethod("GET");
		bs.setURL("https://open.t.qq.com/cgi-bin/request_token");
		bs.addParams("oauth_consumer_key", oauth.oauth_consumer_key);
		bs.addParams("oauth_signature_method", oauth.oauth_signature_method);
		bs.addParams("oauth_callback", oauth.oauth_callback);
		bs.addParams("oauth_version", oauth.oauth_version);
		bs.addParams("oauth_timestamp", oauth.oauth_timestamp);
		bs.addParams("oauth_nonce", oauth.oauth_nonce);
		// No token secret exists yet at this step, so the key is the consumer secret followed by a
		// lone ampersand.
		oauth.oauth_signature = Utils.getSignature(bs.getBaseString(),
				oauth.oauth_consumer_secret + "&");

		String urlstring = null;
		String params = "";
		try {
			params += "oauth_consumer_key="
					+ URLEncoder.encode(oauth.oauth_consumer_key, "UTF-8");
			params += "&oauth_signature_method="
					+ URLEncoder.encode(oauth.oauth_signature_method, "UTF-8");
			params += "&oauth_timestamp="
					+ URLEncoder.encode(oauth.oauth_timestamp, "UTF-8");
			params += "&oauth_nonce="
					+ URLEncoder.encode(oauth.oauth_nonce, "UTF-8");
			params += "&oauth_version="
					+ URLEncoder.encode(oauth.oauth_version, "UTF-8");
			params += "&oauth_signature="
					+ URLEncoder.encode(oauth.oauth_signature, "UTF-8");
			params += "&oauth_callback="
					+ URLEncoder.encode(oauth.oauth_callback, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			params = null;
		}
		urlstring = "https://open.t.qq.com/cgi-bin/request_token?" + params;

		int i = 0;
		int j = 0;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlstring);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(20000);
			conn.setDoInput(true);
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {

				InputStream in = conn.getInputStream();
				BufferedReader br = new BufferedReader(
						new InputStreamReader(in, "UTF-8"));
				StringBuffer buffer = new StringBuffer();
				String line;
				while ((line = br.readLine()) != null) {
					buffer.append(line).append("\n");
				}
				String e = buffer.toString();
				br.close();
				if (e.contains("oauth_callback_confirmed=true")) {
					int len = e.length();
					i = 0;
					while (i < len) {
						char k = e.charAt(i);
						if (k == '&') {
							break;
						}
						i++;
					}
					Oauth.oauth_token = e.substring(12, i);
					// Both lines write the same static token, since setOauth_token also stores
					// into Oauth.oauth_token.
					oauth.setOauth_token(e.substring(12, i));
					j = i + 1;
					while (j < len) {
						char k = e.charAt(j);
						if (k == '&') {
							break;
						}
						j++;
					}

					// skip "&oauth_token_secret=" (20 chars)
					Oauth.oauth_token_secret = e.substring(i + 20, j);
					verify = true;
					oauth.status = verify;
				}
			}

		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			if (conn != null) {
				// The connection is released on every path, including a non-200 reply or an
				// IOException.
				conn.disconnect();
			}
		}
		return oauth;
	}

}
