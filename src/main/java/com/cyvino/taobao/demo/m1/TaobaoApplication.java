package com.cyvino.taobao.demo.m1;

import android.app.Application;

import com.cyvino.taobao.demo.m1.thirdparty.ThirdpartyConfig;
import com.google.chinese.ly.util.Logger;
import com.ixrivan.comm.ENV;

import unnamed.AdSdkHelper;
import unnamed.AppSettings;
import unnamed.UserManager;

/**
 * 初始化系统核心
 */
public class TaobaoApplication extends Application {

	private static final String TAG = "TaobaoAppApplication";

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.i(TAG, "application starting...");
		// Runs once per process before any activity starts; the four setup calls run in this
		// order.
		// ENV (and AppUtils, which reads it) must be set before the ad SDK builds its caches.
		ENV.init(this);
		AppSettings.loadSettings(this);
		UserManager.ensureUserLoaded(this);
		AdSdkHelper.init(this);
		ThirdpartyConfig.init(this);
	}

}
