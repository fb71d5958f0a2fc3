/*
 * Builds the OAuth2 authorize address for the web login page and recognises the redirect that
 * carries the access token. createAuthorizeUrl joins the fixed endpoint with the key, redirect
 * address, state and scope fields. handlerUrl is the UrlHandler callback a web view client calls
 * on each page start; once an access_token appears it hands the parsed URL values to the listener.
 * authorize opens the same address in a TaobaoDialog instead.
 */
package com.obrevik.taobao.sdk;

import android.content.Context;
import android.os.Bundle;

import com.cyvino.taobao.demo.m1.thirdparty.ThirdpartyConfig;
import com.google.chinese.ly.util.Logger;
import com.weibo.net.Utility;
import com.weibo.net.WeiboDialogListener;

 public class Taobao implements UrlHandler{

    private static final String TAG = "Taobao";
    
    private TaobaoDialog dialog;

    /**
     * Key and secret start from ThirdpartyConfig and can be replaced through the setters; only
     * appKey goes into the authorize URL.
     */
    private String appKey = ThirdpartyConfig.TAOBAO_KEY;

    private String appSecret = ThirdpartyConfig.TAOBAO_SECRET;

    // 授权类型
    private String responseType="token";

    // 重定向URL
    private String redirectUri = "";

    // 应用申请的权限
    private String scope = "item";

    // 第三方应用状态位
    private String state = "1212";

    private Context mContext;

    public String getAppKey() {
		return appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public static String URL_OAUTH2_ACCESS_AUTHORIZE = "https://oauth.taobao.com/authorize";
    
    
    
    public Taobao(Context context){
        mContext = context;
    }

    private void showDialog(WeiboDialogListener listener)
    {
        String url = createAuthorizeUrl();
        dialog =  new TaobaoDialog(this, mContext, url, listener);
        dialog.show();
    }
    
    public void authorize(WeiboDialogListener listener)
    {
        showDialog(listener);
    }

    /**
     * Values are appended without URL encoding, so appKey, redirectUri, state and scope must
     * already be valid inside a query string; view=wap is always added last.
     */
    public String createAuthorizeUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(URL_OAUTH2_ACCESS_AUTHORIZE);
        builder.append("?response_type=" + responseType);
        builder.append("&client_id=" + appKey);
        builder.append("&redirect_uri=" + redirectUri);
        builder.append("&state=" + state);
        builder.append("&scope=" + scope);
        builder.append("&view=wap");
        return builder.toString();
    }

	@Override
	public boolean handlerUrl(String url, WeiboDialogListener mListener) {
		// the fragment carries the access token, so it is not logged
		int fragmentStart = url != null ? url.indexOf('#') : -1;
		Logger.i(TAG, "url: "+ (fragmentStart >= 0 ? url.substring(0, fragmentStart) : url));
		// Only a URL containing '#access_token' is treated as a result; its values are then read
		// from the Bundle that Utility.parseUrl builds.
		if (url != null && url.contains("#access_token")){
			Bundle values = Utility.parseUrl(url);
			String access_token = values.getString("access_token");
			// Returning true tells the caller the page is consumed so it can stop loading; false,
			// also returned for a null URL or a redirect without a token, lets the page load
			// normally.
			if(access_token != null){
				mListener.onComplete(values);
				return true;
			}else{
				return false;
			}

		}else{
			return false;
		}
	}
}
