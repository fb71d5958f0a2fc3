package com.cyvino.taobao.demo.m1.thirdparty.weibo;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvino.taobao.demo.m1.thirdparty.ApiClient;
import com.cyvino.taobao.demo.m1.thirdparty.ApiException;
import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface;
import com.cyvino.taobao.demo.m1.thirdparty.AuthorizeInfo;
import com.cyvino.taobao.demo.m1.thirdparty.ThirdpartyConfig;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;

import java.io.File;

import cn.obrevik.pingpang.qq.Data;
import cn.obrevik.pingpang.qq.DialogError;
import cn.obrevik.pingpang.qq.Oauth;
import cn.obrevik.pingpang.qq.QQWeibo;
import cn.obrevik.pingpang.qq.WeiboDialogListener;
import cn.obrevik.pingpang.qq.WeiboException;
import cn.obrevik.pingpang.qq.WeiboQQAPI;

/**
 * Tencent weibo client over the OAuth 1.0 code in cn.obrevik.pingpang.qq: authorize runs QQWeibo's
 * request-token and web-page flow, which hands back the user info; the calls use the token kept in
 * Oauth's static fields.
 */
public class TqqApi implements ApiClient, AuthInterface {

	private static final String CLIENT_IP = "127.0.0.1";

	private Activity mActivity;

	public TqqApi(Activity activity) {
		mActivity = activity;
	}

	private Oauth newOauth() {
		return Oauth.getInstance(ThirdpartyConfig.QQ_APP_KEY, ThirdpartyConfig.QQ_APP_SECRET);
	}

	/**
	 * api/user/info reply {"ret":0,"data":{name, nick, head, sex (1 male, 2 female)...}} to a
	 * UserBean; null when the reply has no data.
	 */
	private UserBean toUserBean(String userInfo) {
		JSONObject json = JSON.parseObject(userInfo);
		Data data = json == null ? null : json.getObject("data", Data.class);
		if (data == null) {
			return null;
		}
		UserBean user = new UserBean();
		user.setAppUserid(data.getName());
		user.setAppNickname(data.getNick());
		user.setAppIcon(data.getHead());
		user.setAppType(UserBean.TYPE_TQQ);
		if ("1".equals(data.getSex())) {
			user.setAppSex(UserBean.SEX_MALE);
		} else if ("2".equals(data.getSex())) {
			user.setAppSex(UserBean.SEX_FEMALE);
		}
		AuthorizeInfo auth = new AuthorizeInfo();
		auth.setAccess_token(Oauth.oauth_token);
		auth.setAccess_token_secret(Oauth.oauth_token_secret);
		auth.setUser_id(data.getName());
		auth.setUser_nick(data.getNick());
		user.setAuthorizeInfo(auth);
		return user;
	}

	/** A t/add, t/add_pic or friends/add reply counts as done when its ret is 0. */
	private static boolean isOk(String result) {
		try {
			JSONObject json = JSON.parseObject(result);
			return json != null && json.containsKey("ret") && json.getIntValue("ret") == 0;
		} catch (RuntimeException e) {
			return false;
		}
	}

	@Override
	public void authorize(final AuthListener listener) {
		QQWeibo qqWeibo = new QQWeibo(mActivity);
		qqWeibo.setupConsumerConfig(ThirdpartyConfig.QQ_APP_KEY, ThirdpartyConfig.QQ_APP_SECRET);
		qqWeibo.setRedirectUri(ThirdpartyConfig.QQ_REDIRECT_URL);
		qqWeibo.authorize(new WeiboDialogListener() {

			@Override
			public void onComplete(Bundle values) {
				UserBean user = null;
				try {
					user = toUserBean(values.getString("userInfo"));
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				if (user != null) {
					listener.onAuthSuccess(user);
				} else {
					listener.onAuthFail(ERROR_NOT_RESPONSE);
				}
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onWeiboException(WeiboException e) {
				listener.onAuthFail(e.getMessage());
			}

			@Override
			public void onError(DialogError e) {
				listener.onAuthFail(e.getMessage());
			}
		});
	}

	@Override
	public void setAuthorizeInfo(AuthorizeInfo authorizeInfo) {
		Oauth.oauth_token = authorizeInfo.getAccess_token();
		Oauth.oauth_token_secret = authorizeInfo.getAccess_token_secret();
	}

	@Override
	public UserBean getUserInfo(String targetId) throws ApiException {
		try {
			return toUserBean(new WeiboQQAPI().getUserInfo(newOauth()));
		} catch (RuntimeException e) {
			throw new ApiException(e.getMessage(), e);
		}
	}

	@Override
	public boolean follow(String targetId) throws ApiException {
		return isOk(WeiboQQAPI.follow(newOauth(), targetId, CLIENT_IP, mActivity));
	}

	@Override
	public boolean updateStatus(String status) throws ApiException {
		return isOk(WeiboQQAPI.sendMessage(newOauth(), status, CLIENT_IP, "", "", mActivity));
	}

	@Override
	public boolean updateStatus(String status, File pic) throws ApiException {
		if (pic == null) {
			return updateStatus(status);
		}
		return isOk(WeiboQQAPI.sendPicMessage(newOauth(), status, pic, CLIENT_IP, "", "", mActivity));
	}
}
