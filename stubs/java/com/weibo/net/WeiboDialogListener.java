/*
 * Stand-in for the Sina weibo Android SDK (com.weibo.net), which no registry serves: the outcome
 * of Weibo.authorize (and of the Taobao sign-in dialog, which reuses it).
 */
package com.weibo.net;

import android.os.Bundle;

public interface WeiboDialogListener {

	/** values: the token reply's members as strings (access_token, expires_in, uid, ...). */
	public void onComplete(Bundle values);

	public void onCancel();

	public void onWeiboException(WeiboException e);

	public void onError(DialogError e);
}
