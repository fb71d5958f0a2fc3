/*
 * Adapts the Weibo SDK to the app's ApiClient and AuthInterface contracts: sign-in, following a
 * user, reading a profile and posting a status with or without a picture. Each private request
 * helper first calls ensureWeibo, which configures the Weibo instance once and then installs the
 * token from mAuthorizeInfo. The helper then sends the request and parses the JSON reply with
 * fastjson. The public methods wrap any WeiboException in an ApiException. Sign-in runs through
 * AuthDialogListener, which turns the dialog's result into an AuthorizeInfo, fetches the profile
 * on an AsyncTask behind a progress dialog, and reports to the caller's AuthListener.
 */
package com.cyvino.taobao.demo.m1.thirdparty.weibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.cyvino.taobao.demo.m1.thirdparty.ApiClient;
import com.cyvino.taobao.demo.m1.thirdparty.ApiException;
import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface;
import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface.AuthListener;
import com.cyvino.taobao.demo.m1.thirdparty.AuthorizeInfo;
import com.cyvino.taobao.demo.m1.thirdparty.ThirdpartyConfig;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.google.chinese.ly.util.Logger;
import com.weibo.net.AccessToken;
import com.weibo.net.DialogError;
import com.weibo.net.Oauth2AccessTokenHeader;
import com.weibo.net.Utility;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.io.File;

public class WeiboApi implements ApiClient, AuthInterface {

	private static final String TAG = "WeiboApi";
	private static final boolean DEBUG = true;
	
	/**
	 * Values come from ThirdpartyConfig; the key and secret configure the SDK, and the secret is
	 * also the second argument of every AccessToken built in ensureWeibo.
	 */
	private static final String CONSUMER_KEY = ThirdpartyConfig.SINA_KEY;
	private static final String CONSUMER_SECRET = ThirdpartyConfig.SINA_SECRET;
	private static final String REDIRECT_URL = ThirdpartyConfig.SINA_REDIRECT_URL;

	/**
	 * Null until the first ensureWeibo call; every helper calls ensureWeibo before using it.
	 */
	private Weibo weibo;
	
	private Context mContext;
	/**
	 * Null when built with a Context constructor, but authorize and the progress dialog in
	 * AuthDialogListener pass it to the SDK and to ProgressDialog.show, so sign-in needs the
	 * Activity constructor.
	 */
	Activity mActivity;
	private AuthorizeInfo mAuthorizeInfo = null;
	/**
	 * Shared with AuthDialogListener, which dismisses any showing dialog before replacing it and
	 * again when the profile fetch ends.
	 */
	ProgressDialog progressDialog;
	
	public WeiboApi(Activity mActivity) {
		super();
		this.mActivity = mActivity;
		this.mContext = mActivity;
	}
	
	public WeiboApi(Context mContext) {
		super();
		this.mActivity = null;
		this.mContext = mContext;
	}

	public WeiboApi(Context mContext, AuthorizeInfo authorizeInfo) {
		this(mContext);
		this.mAuthorizeInfo = authorizeInfo;
	}

	/**
	 * The configuration step runs only while weibo is null, but the token step runs on every call,
	 * so a mAuthorizeInfo set later through setAuthorizeInfo reaches the next request.
	 */
	private void ensureWeibo() {
		if (weibo == null) {
			weibo = Weibo.getInstance();
			weibo.setupConsumerConfig(CONSUMER_KEY,CONSUMER_SECRET);
			weibo.setRedirectUrl(REDIRECT_URL);
			Utility.setAuthorization(new Oauth2AccessTokenHeader());
		}
			
		if (mAuthorizeInfo != null) {
			// With no stored AuthorizeInfo the token is left as it is, and requests use whatever
			// token weibo already carries.
			AccessToken accessToken = new AccessToken(mAuthorizeInfo.getAccess_token(), CONSUMER_SECRET);
			accessToken.setExpiresIn(mAuthorizeInfo.getExpires_in());			
			weibo.setAccessToken(accessToken);
		}
	}
	
	/**
	 * POSTs the target uid to friendships/create.json, with the app key as "source" and the
	 * current token, and maps the JSON reply onto a WeiboUser.
	 */
	private WeiboUser friendshipsCreate(String userId) throws WeiboException {
		
		ensureWeibo();
		
		String url = Weibo.SERVER + "friendships/create.json";
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", Weibo.getAppKey());
		bundle.add("uid", userId);
		String r = weibo.request(mContext, url, bundle, "POST", weibo.getAccessToken());
		if (DEBUG) {
			Logger.i(TAG, "json: " + r);
		}

		return JSON.parseObject(r, WeiboUser.class);
	}

	/**
	 * POSTs a text-only status to statuses/update.json and maps the reply onto a WeiboStatus,
	 * whose id tells the caller whether the post was created.
	 */
	private WeiboStatus statusesUpdate(String status) throws WeiboException {
		ensureWeibo();
		if (DEBUG) {
			Logger.i(TAG, "SendStatus: " + status);
		}
		String url = Weibo.SERVER + "statuses/update.json";
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", Weibo.getAppKey());
		bundle.add("status", status);
		String r = weibo.request(mContext, url, bundle, "POST", weibo.getAccessToken());
		if (DEBUG) {
			Logger.i(TAG, "json: " + r);
		}

		return JSON.parseObject(r, WeiboStatus.class);
	}

	/**
	 * Same as statusesUpdate but targets statuses/upload.json and adds the picture's absolute path
	 * under "pic"; pic must be non-null.
	 */
	private WeiboStatus statusesUpload(String status, File pic) throws WeiboException {
		ensureWeibo();
		if (DEBUG) {
			Logger.i(TAG, "SendStatus: " + status + " " + pic);
		}
		
		String url = Weibo.SERVER + "statuses/upload.json";
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", Weibo.getAppKey());
		bundle.add("status", status);
		
		bundle.add("pic", pic.getAbsolutePath());
		String r = weibo.request(mContext, url, bundle, "POST", weibo.getAccessToken());
		if (DEBUG) {
			Logger.i(TAG, "json: " + r);
		}
	
		return JSON.parseObject(r, WeiboStatus.class);
	}

	/**
	 * Fetches a profile with a GET to users/show.json; in debug builds the URL, parameters and raw
	 * response are logged under the "API" tag.
	 */
	private WeiboUser usersShow(String userId) throws WeiboException {
			
		ensureWeibo();
		
		String url = Weibo.SERVER + "users/show.json";
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", Weibo.getAppKey());
		bundle.add("uid", userId);
		String r = weibo.request(mContext, url, bundle, "GET", weibo.getAccessToken());
		if (DEBUG) {
			Logger.d("API", "URL: " + url);
			Logger.d("API", "Params: " + bundle);
			Logger.d("API", "Response: " + r);
		}
		return JSON.parseObject(r, WeiboUser.class);
	}
	
	@Override
	public void authorize(AuthListener authListener) {
		ensureWeibo();
		
		// The result arrives asynchronously in AuthDialogListener, which reports to authListener;
		// this method itself returns before sign-in finishes.
		weibo.authorize(mActivity, new AuthDialogListener(this, authListener));
		return;
	}

	@Override
	public boolean follow(String sinaAppuserid) throws ApiException {
		try {
			WeiboUser userInfo = friendshipsCreate(sinaAppuserid);
			// A follow counts as done only when the reply parses to a user with a positive id.
			return userInfo.getId() > 0;
		} catch (WeiboException e) {
			e.printStackTrace();
			throw new ApiException(e.getMessage(), e);
		}
	}

	@Override
	public UserBean getUserInfo(String sinaAppuserid) throws ApiException {
		WeiboUser userInfo;
		try {
			userInfo = usersShow(sinaAppuserid);
		} catch (WeiboException e) {
			throw new ApiException(e.getMessage(), e);
		}
		
		if (userInfo != null) {
			UserBean result = new UserBean();
			// An id of 0 or less becomes a null app user id; for example, an id of 12345 becomes
			// the string "12345".
			result.setAppUserid(userInfo.getId() > 0 ? (userInfo.getId() + "") : null);
			result.setAppIcon(userInfo.getProfile_image_url());
			result.setAppNickname(userInfo.getScreen_name());	
			result.setAppType("xinlang");
			// Gender "m" or "M" maps to "male" and "f" or "F" to "female"; any other value, or
			// null, leaves the sex unset.
			String sex = userInfo.getGender();
			if ("m".equalsIgnoreCase(sex)) {
				result.setAppSex("male");
			} else if ("f".equalsIgnoreCase(sex)) {
				result.setAppSex("female");
			}
			return result;
		} 
		return null;
	}

	@Override
	public void setAuthorizeInfo(AuthorizeInfo authorizeInfo) {
		// Storing the info, then calling ensureWeibo, pushes the new token into the SDK right away
		// instead of at the next request.
		this.mAuthorizeInfo = authorizeInfo;
		ensureWeibo();
	}

	@Override
	public boolean updateStatus(String status) throws ApiException {
		return updateStatus(status, null);
	}

	@Override
	public boolean updateStatus(String status, File pic) throws ApiException {
		WeiboStatus weiboStatus;
		try {
			// A non-null picture selects the upload endpoint; a null one, as passed by the
			// one-argument overload, posts text only.
			if (pic != null) {
				weiboStatus = statusesUpload(status, pic);
			} else {
				weiboStatus = statusesUpdate(status);
			}
			// A null reply or a non-positive id returns false, while transport and API errors
			// throw ApiException instead.
			return weiboStatus != null && weiboStatus.getId() > 0;
		} catch (WeiboException e) {
			e.printStackTrace();
			throw new ApiException(e.getMessage(), e);
		}
	}

	/**
	 * Bridges the SDK's dialog callbacks to an AuthListener: every outcome except cancel ends in
	 * exactly one onAuthSuccess or onAuthFail call.
	 */
	static class AuthDialogListener implements WeiboDialogListener{
		
		final WeiboApi api;
		AuthListener authListener = null;
		
		
		public AuthDialogListener(WeiboApi weiboApi, AuthListener authListener) {
			super();
			this.api = weiboApi;
			this.authListener = authListener;
		}

		/**
		 * A cancelled dialog notifies nobody, so the AuthListener receives no callback in that
		 * case.
		 */
		@Override
		public void onCancel() {
			
		}

		@Override
		public void onComplete(Bundle values) {
			if (WeiboApi.DEBUG) {
				// only the keys, the values carry the access token
				Logger.i("API", "values: " + (values != null ? values.keySet() : null));
			}
			if (values != null) {
				// The access_token, expires_in and uid keys are read as strings; a missing key
				// yields null.
				String access_token = values.getString("access_token");
				String expires_in = values.getString("expires_in");
				String uid = values.getString("uid");
				
				final AuthorizeInfo authRes = new AuthorizeInfo(); 
				authRes.setAccess_token(access_token);
				authRes.setRefresh_token(null);
				// expires_in is parsed as seconds text, e.g. "3600" gives 3600L; a null or
				// non-numeric value throws, is caught, and setExpires_in is skipped, so sign-in
				// still proceeds.
				try {
					authRes.setExpires_in(Long.parseLong(expires_in));
				} catch(Exception e) {
					e.printStackTrace();
				}
				authRes.setUser_id(uid);
				authRes.setUser_nick(null);
				if (WeiboApi.DEBUG) {
					Logger.i(WeiboApi.TAG, "authRes: " + authRes);
				}
				final UserBean userBean = new UserBean();
				userBean.setAppUserid(uid);
				userBean.setAppNickname(null);
				userBean.setAuthorizeInfo(authRes);
				userBean.setAppType("xinlang");
				userBean.setAppIcon(null);
				
				// Any dialog still showing from an earlier sign-in is closed first, so only one is
				// on screen.
				if (api.progressDialog != null && api.progressDialog.isShowing()) {
					api.progressDialog.dismiss();
				}
				api.progressDialog = ProgressDialog.show(api.mActivity, "",
						"正在获取个人信息...", true, true);
				
				// The profile request is a network call, so it runs in doInBackground;
				// onPostExecute then runs on the UI thread, where the dialog and the listener
				// calls are made.
				new AsyncTask<UserBean, Integer, UserBean>() {

					@Override
					protected UserBean doInBackground(UserBean... params) {
						UserBean authUser = params[0];
						try {
							UserBean userInfo = api.getUserInfo(authUser.getAppUserid());
							if (userInfo != null) {
								// getUserInfo builds a fresh UserBean without tokens, so the new
								// AuthorizeInfo is copied onto it here.
								userInfo.setAuthorizeInfo(authUser.getAuthorizeInfo());
							}
							return userInfo;
						} catch (ApiException e) {
							// A failed fetch is only printed here; the null returned below makes
							// onPostExecute report a failure.
							e.printStackTrace();
						}
						return null;
					}
					
					@Override
					protected void onPostExecute(UserBean result) {
						// The dialog is dismissed before either callback, so listeners never run
						// with it still showing.
						if (api.progressDialog != null && api.progressDialog.isShowing()) {
							api.progressDialog.dismiss();
						}
						if (result != null) {
							authListener.onAuthSuccess(result);
						} else {
							authListener.onAuthFail("获取用户信息失败");
						}
					}
				}.execute(userBean);
			} else {
				// A null result bundle fails sign-in at once, without opening a progress dialog or
				// starting a fetch.
				authListener.onAuthFail("第三方服务器没有返回授权信息"); 
			}
		}

		@Override
		public void onError(DialogError e) {
			// Dialog errors and SDK exceptions both end sign-in with the exception's message
			// passed to onAuthFail.
			e.printStackTrace();
			authListener.onAuthFail(e.getMessage());
		}

		@Override
		public void onWeiboException(WeiboException e) {
			e.printStackTrace();
			authListener.onAuthFail(e.getMessage());
		}

	}
}
