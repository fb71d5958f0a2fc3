/*
 * Signs a user in through Taobao and loads their profile. authorize stores an AuthListener and
 * hands an AuthDialogListener to the Taobao object. On completion, that listener turns the
 * returned Bundle into a TaobaoAuthorizeInfo kept in mAuthorizeInfo, then fetches the profile with
 * getUserInfo inside an AsyncTask while a ProgressDialog shows. getUserInfo sends a buyer-info
 * request through a lazily built DefaultTaobaoClient, with the stored access token as session key,
 * and maps the reply into a UserBean. Sign-in outcomes reach the caller through authListener.
 */
package com.cyvino.taobao.demo.m1.thirdparty.taobao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.cyvino.taobao.demo.m1.thirdparty.ApiClient;
import com.cyvino.taobao.demo.m1.thirdparty.ApiException;
import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface;
import com.cyvino.taobao.demo.m1.thirdparty.AuthInterface.AuthListener;
import com.cyvino.taobao.demo.m1.thirdparty.AuthorizeInfo;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.obrevik.taobao.sdk.Taobao;
import com.obrevik.taobao.sdk.UserBuyerGetRequest;
import com.obrevik.taobao.sdk.UserBuyerGetResponse;
import com.google.chinese.ly.util.Logger;
import com.taobao.api.DefaultTaobaoClient;
import com.taobao.api.domain.User;
import com.weibo.net.DialogError;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;

import java.io.File;

public class TaobaoApi implements ApiClient, AuthInterface {

    private static final String TAG = "TaobaoApi";

    public static final String APP_URL = "https://gw.api.taobao.com/router/rest";
    public static final String URL_GET_USER_INFO = "taobao.user.get";

    /**
     * Set only by the Activity constructor; onComplete uses it as the owner of the ProgressDialog.
     */
    Activity mActivity;
    private Context mContext;
    private DefaultTaobaoClient taobaoClient;

    /**
     * Shared state: onComplete writes it, and getUserInfo reads its access token as the session
     * key and its user id for the result. setAuthorizeInfo can preset it so getUserInfo works
     * without a dialog.
     */
    AuthorizeInfo mAuthorizeInfo;
    private Taobao taobao;

    /**
     * AuthDialogListener callbacks dereference it, so authorize or setAuthListener must run before
     * any callback fires.
     */
    AuthListener authListener = null;
    ProgressDialog progressDialog;

    public TaobaoApi() {
        super();
    }

    public TaobaoApi(Activity activity) {
        mActivity = activity;
        mContext = mActivity;
        taobao = new Taobao(mContext);
    }

    public TaobaoApi(Context context) {
        mContext = context;
        taobao = new Taobao(mContext);
    }

    /**
     * Null when no authorization is stored, and that null is what execute then receives as the
     * session key.
     */
    private String getSessionKey() {
        return mAuthorizeInfo != null ? mAuthorizeInfo.getAccess_token() : null;
    }

    /**
     * Creates the client on first use from the Taobao object's app key and secret; the instance is
     * kept, so later changes to those values are not seen.
     */
    private DefaultTaobaoClient getTaoBaoClient() {
        if (taobaoClient == null) {
            taobaoClient = new DefaultTaobaoClient(APP_URL, taobao.getAppKey(), taobao.getAppSecret());
        }

        return taobaoClient;
    }

    /**
     * Stores the listener before opening the dialog, because AuthDialogListener reports through
     * the authListener field.
     */
    @Override
    public void authorize(AuthListener listener) {
        this.authListener = listener;
        taobao.authorize(new AuthDialogListener());
    }

    /**
     * Lets callers run the sign-in dialog themselves; results still go to the authListener set by
     * setAuthListener.
     */
    public WeiboDialogListener createListener() {
        return new AuthDialogListener();
    }

    @Override
    public boolean follow(String targetId) {
        return false;
    }

    /**
     * 实时获取淘宝(用户ID)对应的用户信息
     */
    @Override
    public UserBean getUserInfo(String userid) throws ApiException {
        // Returns null when the response or its user is missing; a library ApiException is wrapped
        // in this package's ApiException. appUserid is copied from mAuthorizeInfo rather than from
        // the response.
        DefaultTaobaoClient client = getTaoBaoClient();

        UserBuyerGetRequest req = new UserBuyerGetRequest();

        // Comma-separated field list sent with the request; the mapping below reads only nick, sex
        // and avatar.
        String fields = "user_id,uid,nick,sex,buyer_credit, avatar, seller_credit,"
                + "location,created,last_visit,birthday,type,status,alipay_no,"
                + "alipay_account,alipay_account,email,consumer_protection,alipay_bind";

        req.setFields(fields);

        UserBuyerGetResponse response;
        try {
            // Blocks the calling thread for the network round trip, which is why onComplete calls
            // this from an AsyncTask.
            response = client.execute(req, getSessionKey());
            Logger.i(TAG, "getUserInfo error: " + response.getMsg() + response.getErrorCode());
        } catch (com.taobao.api.ApiException e) {
            e.printStackTrace();
            throw new ApiException(e.getMessage(), e);
        }

        if (response != null) {
            User user = response.getUser();
            if (user == null) {
                Logger.e(TAG, "taobao error: " + response.getMsg() + ", code: " + response.getErrorCode());
                return null;
            }

            Logger.e("mAuthorizeInfo", "user_id: " + (mAuthorizeInfo != null ? mAuthorizeInfo.getUser_id() : null));

            if (user != null) {
                UserBean userBean = new UserBean();
                if (mAuthorizeInfo != null) {
                    userBean.setAppUserid(mAuthorizeInfo.getUser_id());
                }
                userBean.setAppNickname(user.getNick());

                // Case-insensitive match: "M" gives SEX_MALE, "f" gives SEX_FEMALE, and null or
                // any other value gives SEX_UNKNOWN, since equalsIgnoreCase on the literal accepts
                // null.
                String sex = user.getSex();
                if ("m".equalsIgnoreCase(sex)) {
                    userBean.setAppSex(UserBean.SEX_MALE);
                } else if ("f".equalsIgnoreCase(sex)) {
                    userBean.setAppSex(UserBean.SEX_FEMALE);
                } else {
                    userBean.setAppSex(UserBean.SEX_UNKNOWN);
                }

                userBean.setAppIcon(user.getAvatar());

                userBean.setAppType(UserBean.TYPE_TAOBAO);

                return userBean;
            }
        }
        return null;
    }

    public void setAuthListener(AuthListener listener) {
        this.authListener = listener;
    }

    @Override
    public void setAuthorizeInfo(AuthorizeInfo authorizeInfo) {
        this.mAuthorizeInfo = authorizeInfo;
    }

    @Override
    public boolean updateStatus(String userid) {
        return false;
    }

    @Override
    public boolean updateStatus(String status, File pic) {
        return false;
    }

    /**
     * Bridges the sign-in dialog's callbacks to authListener; cancel, a dialog error and an SDK
     * exception each become onAuthFail.
     */
    class AuthDialogListener implements WeiboDialogListener {

        @Override
        public void onCancel() {
            authListener.onAuthFail("用户取消授权");
        }

        @Override
        public void onComplete(Bundle values) {
            // A null Bundle means no authorization came back, and it ends in onAuthFail with
            // ERROR_NOT_RESPONSE.
            if (values != null) {
                String access_token = values.getString("access_token");
                String refresh_token = values.getString("refresh_token");
                String expires_in = values.getString("expires_in");
                String taobao_user_id = values.getString("taobao_user_id");
                String taobao_user_nick = values.getString("taobao_user_nick");

                mAuthorizeInfo = new TaobaoAuthorizeInfo();
                mAuthorizeInfo.setAccess_token(access_token);
                mAuthorizeInfo.setRefresh_token(refresh_token);
                mAuthorizeInfo.setToken_type(values.getString("token_type"));

                // Long.parseLong throws on a null or non-numeric value such as "3600s", and the
                // catch leaves expires_in at 0; "86400" stores 86400.
                try {
                    mAuthorizeInfo.setExpires_in(Long.parseLong(expires_in));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mAuthorizeInfo.setUser_id(taobao_user_id);
                mAuthorizeInfo.setUser_nick(taobao_user_nick);
                Logger.i(TAG, "authRes: user_id=" + taobao_user_id + ", user_nick=" + taobao_user_nick);

                // Preliminary bean holding the id and tokens; it is the task's input, and its id
                // and AuthorizeInfo are copied onto the fetched profile.
                UserBean user = new UserBean();
                user.setAppUserid(taobao_user_id);
                user.setAppNickname(taobao_user_nick);
                user.setAuthorizeInfo(mAuthorizeInfo);

                user.setAppType(UserBean.TYPE_TAOBAO);
                user.setAppIcon(null);

                // 避免阻塞UI, 用AsyncTask+ProgressDialog来获取用户信息.
                progressDialog = ProgressDialog.show(mActivity, "", "正在获取个人信息...", true, true);
                new AsyncTask<UserBean, Integer, UserBean>() {

                    // Runs off the UI thread; an ApiException or a null profile becomes a null
                    // result, which is reported as failure.
                    @Override
                    protected UserBean doInBackground(UserBean... params) {
                        UserBean userinfo = params[0];

                        try {
                            UserBean userBean = getUserInfo(userinfo.getAppUserid());
                            if (userBean != null) {
                                // getUserInfo already sets appUserid from mAuthorizeInfo; this
                                // line copies it from the sign-in values and also attaches the
                                // AuthorizeInfo, which getUserInfo does not set.
                                userBean.setAppUserid(userinfo.getAppUserid());
                                userBean.setAuthorizeInfo(userinfo.getAuthorizeInfo());
                                return userBean;
                            }
                        } catch (ApiException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    // Runs on the UI thread after the fetch: it dismisses the dialog if it is
                    // still showing, then reports success with the merged bean or failure.
                    @Override
                    protected void onPostExecute(UserBean result) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        if (result != null) {
                            authListener.onAuthSuccess(result);
                        } else {
                            authListener.onAuthFail("获取用户信息失败");
                        }
                    }

                }.execute(user);

            } else {
                authListener.onAuthFail(ERROR_NOT_RESPONSE);
            }
        }

        @Override
        public void onError(DialogError e) {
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
