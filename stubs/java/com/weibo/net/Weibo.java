/*
 * Stand-in for the Sina weibo Android SDK (com.weibo.net.Weibo), which no registry serves: the
 * sign-in and the API calls the app makes, against the configured server SERVER.
 *
 * authorize: POST SERVER + "oauth2/access_token" (form: client_id, client_secret, redirect_uri,
 *   grant_type=client_credentials); the JSON reply's members go to the listener's onComplete as
 *   strings, e.g. {"access_token":"..","expires_in":86400,"uid":"1234"}, and its access_token
 *   becomes this client's token. A non-200 reply (e.g. {"error":"..","error_code":N}) or a failed
 *   connection gives onWeiboException.
 * request: GET (parameters in the query) or POST (form body; multipart when a "pic" parameter is
 *   present: that parameter names a local file, sent as the file part "pic"), with the header
 *   "Authorization: OAuth2 <token>" when Utility.setAuthorization chose it and a token is set.
 *   A 200 reply's body is returned; any other status throws WeiboException with the reply's
 *   "error" (and "error_code") when it is JSON, else the status line.
 */
package com.weibo.net;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Weibo {

	public static String SERVER = "http://shop-server.example/weibo/";

	private static String APP_KEY = "";
	private static String APP_SECRET = "";

	private static Weibo mWeiboInstance = null;

	private AccessToken mAccessToken = new AccessToken("", "");
	private String mRedirectUrl;

	public synchronized static Weibo getInstance() {
		if (mWeiboInstance == null) {
			mWeiboInstance = new Weibo();
		}
		return mWeiboInstance;
	}

	public static String getAppKey() {
		return APP_KEY;
	}

	public void setupConsumerConfig(String appKey, String appSecret) {
		APP_KEY = appKey;
		APP_SECRET = appSecret;
	}

	public void setRedirectUrl(String redirectUrl) {
		mRedirectUrl = redirectUrl;
	}

	public AccessToken getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(AccessToken token) {
		mAccessToken = token;
	}

	public void authorize(Activity activity, final WeiboDialogListener listener) {
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... v) {
				WeiboParameters params = new WeiboParameters();
				params.add("client_id", APP_KEY);
				params.add("client_secret", APP_SECRET);
				params.add("redirect_uri", mRedirectUrl);
				params.add("grant_type", "client_credentials");
				try {
					String reply = openUrl(SERVER + "oauth2/access_token", "POST", params, null);
					Bundle values = new Bundle();
					for (Map.Entry<String, Object> e : JSON.parseObject(reply).entrySet()) {
						values.putString(e.getKey(), e.getValue() == null ? null : e.getValue().toString());
					}
					return values;
				} catch (Exception e) {
					return e instanceof WeiboException ? e : new WeiboException(e);
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result instanceof WeiboException) {
					listener.onWeiboException((WeiboException) result);
				} else {
					Bundle values = (Bundle) result;
					mAccessToken = new AccessToken(values.getString("access_token"), APP_SECRET);
					listener.onComplete(values);
				}
			}
		}.execute();
	}

	public String request(Context context, String url, WeiboParameters params, String httpMethod,
			AccessToken token) throws WeiboException {
		return openUrl(url, httpMethod, params, token);
	}

	private static String openUrl(String url, String method, WeiboParameters params, AccessToken token)
			throws WeiboException {
		try {
			HttpUriRequest req;
			if ("GET".equals(method)) {
				StringBuilder q = new StringBuilder();
				for (int i = 0; i < params.keys.size(); i++) {
					q.append(i == 0 ? "?" : "&").append(URLEncoder.encode(params.keys.get(i), "UTF-8"))
							.append('=').append(URLEncoder.encode(params.values.get(i), "UTF-8"));
				}
				req = new HttpGet(url + q);
			} else {
				HttpPost post = new HttpPost(url);
				if (params.keys.contains("pic")) {
					MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
					for (int i = 0; i < params.keys.size(); i++) {
						if ("pic".equals(params.keys.get(i))) {
							entity.addPart("pic", new FileBody(new File(params.values.get(i))));
						} else {
							entity.addPart(params.keys.get(i), new StringBody(params.values.get(i), Charset.forName("UTF-8")));
						}
					}
					post.setEntity(entity);
				} else {
					List<NameValuePair> form = new ArrayList<NameValuePair>();
					for (int i = 0; i < params.keys.size(); i++) {
						form.add(new BasicNameValuePair(params.keys.get(i), params.values.get(i)));
					}
					post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
				}
				req = post;
			}
			if (Utility.auth != null && token != null && token.getToken() != null) {
				req.setHeader("Authorization", Utility.auth.getWeiboAuthHeader(token));
			}
			HttpResponse response = new DefaultHttpClient().execute(req);
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			int status = response.getStatusLine().getStatusCode();
			if (status != 200) {
				try {
					JSONObject err = JSON.parseObject(body);
					throw new WeiboException(err.getString("error"),
							err.containsKey("error_code") ? err.getIntValue("error_code") : status);
				} catch (RuntimeException notJson) {
					throw new WeiboException(response.getStatusLine().toString(), status);
				}
			}
			return body;
		} catch (WeiboException e) {
			throw e;
		} catch (Exception e) {
			throw new WeiboException(e);
		}
	}
}
