package com.cyvino.taobao.demo.m1.thirdparty.weibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvino.taobao.demo.m1.thirdparty.ApiClient;
import com.cyvino.taobao.demo.m1.thirdparty.ApiException;
import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface;
import com.cyvino.taobao.demo.m1.thirdparty.AuthorizeInfo;
import com.cyvino.taobao.demo.m1.thirdparty.ThirdpartyConfig;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.obrevik.taobao.sdk.TaobaoDialog;
import com.obrevik.taobao.sdk.UrlHandler;
import com.obrevik.taobao.sdk.Utils;
import com.weibo.net.DialogError;
import com.weibo.net.Utility;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Renren client written without Renren's SDK: OAuth 2.0 implicit grant in the web sign-in dialog
 * (the redirect's fragment carries access_token and expires_in), then the REST API
 * (users.getInfo, status.set) signed with the app secret. Renren has no follow.
 */
public class RenrenApi implements ApiClient, AuthInterface, UrlHandler {

	private static final String AUTHORIZE_URL = "https://graph.renren.com/oauth/authorize";
	private static final String REDIRECT_URL = "http://graph.renren.com/oauth/login_success.html";
	private static final String API_URL = "http://api.renren.com/restserver.do";

	private Activity mActivity;
	private AuthListener mAuthListener;
	private AuthorizeInfo mAuthorizeInfo;
	private ProgressDialog progressDialog;

	public RenrenApi(Activity activity, AuthListener listener) {
		mActivity = activity;
		mAuthListener = listener;
	}

	/**
	 * Forgets the token and the sign-in cookies, so the next authorize asks for the account again.
	 */
	public void clear() {
		mAuthorizeInfo = null;
		Utils.clearCookie(mActivity);
	}

	@Override
	public void authorize(AuthListener listener) {
		mAuthListener = listener;
		String url = AUTHORIZE_URL + "?client_id=" + ThirdpartyConfig.RENREN_APP_KEY
				+ "&response_type=token&display=touch&scope=status_update&redirect_uri=" + REDIRECT_URL;
		new TaobaoDialog(this, mActivity, url, new AuthDialogListener()).show();
	}

	@Override
	public boolean handlerUrl(String url, WeiboDialogListener listener) {
		if (url != null && url.contains("#access_token")) {
			listener.onComplete(Utility.parseUrl(url));
			return true;
		}
		return false;
	}

	/**
	 * POSTs one REST call: method, v=1.0, format=JSON, access_token and the given parameters,
	 * sig = md5(sorted k=v pairs + secret).
	 */
	private String call(String method, String... keyValues) throws ApiException {
		if (mAuthorizeInfo == null) {
			throw new ApiException("renren: not authorized");
		}
		Map<String, String> params = new TreeMap<String, String>();
		params.put("method", method);
		params.put("v", "1.0");
		params.put("format", "JSON");
		params.put("access_token", mAuthorizeInfo.getAccess_token());
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
		try {
			StringBuilder base = new StringBuilder();
			List<NameValuePair> form = new ArrayList<NameValuePair>();
			for (Map.Entry<String, String> e : params.entrySet()) {
				base.append(e.getKey()).append('=').append(e.getValue());
				form.add(new BasicNameValuePair(e.getKey(), e.getValue()));
			}
			base.append(ThirdpartyConfig.RENREN_APP_SECRET);
			StringBuilder sig = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(base.toString().getBytes("UTF-8"))) {
				sig.append(String.format("%02x", b & 0xff));
			}
			form.add(new BasicNameValuePair("sig", sig.toString()));
			HttpPost post = new HttpPost(API_URL);
			post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
			DefaultHttpClient client = new DefaultHttpClient();
			try {
				HttpResponse response = client.execute(post);
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			} finally {
				client.getConnectionManager().shutdown();
			}
		} catch (Exception e) {
			throw new ApiException(e.getMessage(), e);
		}
	}

	@Override
	public void setAuthorizeInfo(AuthorizeInfo authorizeInfo) {
		mAuthorizeInfo = authorizeInfo;
	}

	/**
	 * users.getInfo reply [{"uid":..,"name":..,"sex":1 (male) or 0,"headurl":..}].
	 */
	@Override
	public UserBean getUserInfo(String targetId) throws ApiException {
		String r = call("users.getInfo", "fields", "uid,name,sex,headurl");
		try {
			JSONArray users = JSON.parseArray(r);
			if (users == null || users.isEmpty()) {
				return null;
			}
			JSONObject u = users.getJSONObject(0);
			UserBean user = new UserBean();
			user.setAppUserid(u.getString("uid"));
			user.setAppNickname(u.getString("name"));
			user.setAppIcon(u.getString("headurl"));
			user.setAppType(UserBean.TYPE_RENREN);
			if (u.containsKey("sex")) {
				user.setAppSex(u.getIntValue("sex") == 1 ? UserBean.SEX_MALE : UserBean.SEX_FEMALE);
			}
			mAuthorizeInfo.setUser_id(user.getAppUserid());
			mAuthorizeInfo.setUser_nick(user.getAppNickname());
			user.setAuthorizeInfo(mAuthorizeInfo);
			return user;
		} catch (RuntimeException e) {
			throw new ApiException(r, e);
		}
	}

	@Override
	public boolean follow(String targetId) {
		return false;
	}

	/** status.set reply {"result":1} on success. */
	@Override
	public boolean updateStatus(String status) throws ApiException {
		String r = call("status.set", "status", status);
		try {
			return JSON.parseObject(r).getIntValue("result") == 1;
		} catch (RuntimeException e) {
			throw new ApiException(r, e);
		}
	}

	@Override
	public boolean updateStatus(String status, File pic) throws ApiException {
		return updateStatus(status);
	}

	/**
	 * Keeps the token from the redirect, then fetches the profile off the UI thread and reports
	 * to mAuthListener.
	 */
	class AuthDialogListener implements WeiboDialogListener {

		@Override
		public void onComplete(Bundle values) {
			AuthorizeInfo auth = new AuthorizeInfo();
			auth.setAccess_token(values.getString("access_token"));
			try {
				auth.setExpires_in(Long.parseLong(values.getString("expires_in")));
			} catch (Exception e) {
				e.printStackTrace();
			}
			mAuthorizeInfo = auth;
			progressDialog = ProgressDialog.show(mActivity, "", "正在获取个人信息...", true, true);
			new AsyncTask<Void, Integer, UserBean>() {

				@Override
				protected UserBean doInBackground(Void... params) {
					try {
						return getUserInfo(null);
					} catch (ApiException e) {
						e.printStackTrace();
					}
					return null;
				}

				@Override
				protected void onPostExecute(UserBean result) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					if (result != null) {
						mAuthListener.onAuthSuccess(result);
					} else {
						mAuthListener.onAuthFail("获取用户信息失败");
					}
				}
			}.execute();
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onError(DialogError e) {
			mAuthListener.onAuthFail(e.getMessage());
		}

		@Override
		public void onWeiboException(WeiboException e) {
			mAuthListener.onAuthFail(e.getMessage());
		}
	}
}
