/*
 * Sets up the advertising SDK from string resources and builds the Intent that opens its ad list
 * screen. The media id, secret and entrance id are cached in static fields on first load, so init
 * and getEntranceId share the same values.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.content.Intent;

import cn.obrevik.advertise.sdk.AdListActivity;
import cn.obrevik.advertise.sdk.SDK;

import com.google.chinese.ly.util.Logger;

public class AdSdkHelper {

	private static String mediaId = null;
	private static String sdkSecret = null;
	private static String entranceId = null;
	private static final int APP_TYPE = 10;

	private static final String TAG = "AdSDK";

	public static void init(Context context) {
		Logger.i(TAG, "init");
		loadConfig(context);
		SDK.init(context, mediaId, sdkSecret, APP_TYPE, true);
		Logger.i(TAG, "mediaid: " + SDK.getMediumid());
	}

	public static Intent createAdListIntent(Context context) {
		Intent intent = new Intent(context, AdListActivity.class);
		// getEntranceId loads the config itself, so this works even if init has not run yet.
		intent.putExtra("entranceid", getEntranceId(context));
		return intent;
	}

	public static String getEntranceId(Context context) {
		loadConfig(context);
		return entranceId;
	}

	/**
	 * Each field is read from resources only while it is still null, so later calls reuse the
	 * first values. The logging runs on every call.
	 */
	private static void loadConfig(Context context) {
		if (mediaId == null) {
			mediaId = context.getResources().getString(R.string.media_id);
		}
		if (sdkSecret == null) {
			sdkSecret = context.getResources().getString(R.string.sdk_secret);
		}
		if (entranceId == null) {
			entranceId = context.getResources().getString(R.string.entrance_id);
		}
		Logger.i(TAG, "mediaID: " + mediaId);
		Logger.i(TAG, "sdkentranceid: " + entranceId);
	}
}
