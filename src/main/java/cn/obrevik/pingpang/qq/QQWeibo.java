/*
 * Holds the app credentials and per-user token state for a QQ microblog client, and starts
 * authorization in one of two ways. authorize runs a RequestTokenTask, which fetches a token in
 * the background and then opens a QQWebDialog. authorize2 opens that dialog directly on an OAuth
 * 2.0 token URL. setupConsumerConfig has to run first, because both paths and userInfo read
 * mAppKey. userInfo also needs the access token, open id and client ip to be set through their
 * setters. The dialog and progressDialog fields are shared with RequestTokenTask, which assigns,
 * shows and dismisses them.
 */
package cn.obrevik.pingpang.qq;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class QQWeibo {
	
	private static final String URL_AUTHORIZE = "https://open.t.qq.com/cgi-bin/oauth2/authorize";
	private static final String API_URL = "https://open.t.qq.com/api/";

	String mAppKey;
	String mAppSecret;
	private String mRedirectUri;
	private String mAccessToken;
	private String mOpenId;
	private String mClientip;

	private RequestTokenTask requestTokenTask;
	QQWebDialog dialog;

	ProgressDialog progressDialog;

	Context mContext;

	public QQWeibo(Context context) {
		mContext = context;
	}

	/**
	 * Authorize the QQWeibo4Android with Application's key & secret after setupConsumerConfig called
	 * @param innerListner WeiboDialogListener
	 */
	public void authorize(WeiboDialogListener innerListner) {
		// A new task is made on every call because an AsyncTask instance can be executed only
		// once.
		requestTokenTask = new RequestTokenTask(this);
		// The listener is set before execute so that onPostExecute can hand it to the dialog it
		// opens.
		requestTokenTask.innerListner = innerListner;
		requestTokenTask.execute();
	}

	/**
	 * 在网页对话框中进行OAuth 2.0授权（response_type=token）
	 * @param listener
	 */
	public void authorize2(WeiboDialogListener listener)
	{
		// Values are appended without URL encoding, so an unset key or redirect URI ends up as the
		// literal text "null".
		String url = URL_AUTHORIZE + "?client_id=" + mAppKey + "&" + "response_type=token"
		+ "&" + "redirect_uri=" + mRedirectUri;
		
		dialog = new QQWebDialog(QQWeibo.this, mContext, url, listener);
		dialog.setAuth(mAppKey, mAppSecret);

		dialog.show();
	}
	
	public String getRedirectUri() {
		return mRedirectUri;
	}

	public void setAccessToken(String accessToken) {
		mAccessToken = accessToken;
	}

	public void setClientip(String clientip) {
		mClientip = clientip;
	}

	public void setOpenId(String openId) {
		mOpenId = openId;
	}

	public void setRedirectUri(String redirectUri) {
		mRedirectUri = redirectUri;
	}

	/**
	 * Set up the Application's key & secret.
	 * You must called this method before any APIs called
	 * @param appkey  the Application's key
	 * @param secret  the Application's secret
	 */
	public void setupConsumerConfig(String appkey, String secret) {
		mAppKey = appkey;
		mAppSecret = secret;
	}

	/**
	 * 获取用户信息（json格式）
	 * @return 服务器返回的内容
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	@SuppressWarnings("deprecation")
	public String userInfo() 
			throws ClientProtocolException, IOException{
		// The query carries the app key, the token, the open id and the client ip, and the request
		// is sent as a POST with no body. The response body is returned as text.
		String getUrl = API_URL + "user/info?format=json&oauth_consumer_key="
				+ mAppKey + "&access_token=" + mAccessToken + "&openid="
				+ mOpenId + "&clientip=" + mClientip + "&oauth_version=2.a";
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(getUrl);
		try {
			HttpResponse httpResponse = httpClient.execute(httpPost);
			String result = EntityUtils.toString(httpResponse.getEntity());

			return result;
		} finally {
			// Runs whether execute or toString succeeds or throws, so each call releases its own
			// client while any exception still reaches the caller.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
