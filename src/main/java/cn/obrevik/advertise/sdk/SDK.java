package cn.obrevik.advertise.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.obrevik.advertise.sdk.api.AdvertiseApi;
import cn.obrevik.advertise.sdk.api.HttpResult;

import com.app.util.LocationUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK entry: holds the medium id, the signing secret, the device and user numbers and the medium
 * settings that every request reads. They are kept in the SharedPreferences "lmmob_sdk", from
 * which initFormFile reads them back.
 */
public final class SDK {

	/** Class-path folder BitmapCache reads its images from. */
	public static final String RESOURCEROOTPATH = "/cn/obrevik/advertise/sdk/res";

	private static final String TAG = "SDK";
	private static final String PREFS_NAME = "lmmob_sdk";

	private static Context appContext;
	private static String mediumid;
	private static String secret;
	private static String devicesoftidAd;
	private static String imei;
	private static String macAddress;
	private static String phoneNumber;
	private static String packageName;

	public static String clientusernumAd;
	public static String currencynameAd = "积分";
	public static String clientuserGender;
	public static String clientuserBirthday;
	public static String clientuserCity;
	public static boolean startjifenwallAd = false;
	public static boolean appshowjifenAd = false;
	public static boolean isfullwindows = false;
	public static int bannerIntervalSecond = 30;

	/**
	 * Saves the medium parameters; on the first run activates with the server for the device and
	 * user numbers, then fetches the medium settings. Both requests wait for the server's reply.
	 */
	public static void init(Context context, String mediumid, String secret, int bannerIntervalSecond, boolean appshowjifenAd) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
		editor.putString("mediumid", mediumid);
		editor.putString("secret", secret);
		editor.putInt("bannerIntervalSecond", bannerIntervalSecond);
		editor.putBoolean("appshowjifenAd", appshowjifenAd);
		editor.commit();
		initFormFile(context);

		if (clientusernumAd == null) {
			HttpResult active = AdvertiseApi.getSoftCodeAndUserCode(context).execute();
			if (active.isStatus()) {
				try {
					storeDeviceandUser(context, (JSONObject) active.getData());
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e(TAG, "Cann't store userId and deviceId." + active.getData());
				}
			}
		}

		HttpResult setting = AdvertiseApi.getMediumSetting(context).execute();
		if (setting.isStatus()) {
			try {
				JSONObject data = (JSONObject) setting.getData();
				startjifenwallAd = data.getBoolean("startjifenwallAd");
				currencynameAd = data.getString("currencynameAd");
				editor.putBoolean("startjifenwallAd", startjifenwallAd);
				editor.putString("currencynameAd", currencynameAd);
				editor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e(TAG, "Cann't read medium setting." + setting.getData());
			}
		}
	}

	/**
	 * Restores every saved value and reads this device's details.
	 */
	public static void initFormFile(Context context) {
		appContext = context.getApplicationContext();
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		mediumid = prefs.getString("mediumid", null);
		secret = prefs.getString("secret", null);
		devicesoftidAd = prefs.getString("devicesoftidAd", null);
		clientusernumAd = prefs.getString("clientusernumAd", null);
		bannerIntervalSecond = prefs.getInt("bannerIntervalSecond", bannerIntervalSecond);
		appshowjifenAd = prefs.getBoolean("appshowjifenAd", appshowjifenAd);
		startjifenwallAd = prefs.getBoolean("startjifenwallAd", startjifenwallAd);
		currencynameAd = prefs.getString("currencynameAd", currencynameAd);

		packageName = context.getPackageName();
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
			phoneNumber = tm.getLine1Number();
		} catch (Exception e) {
			Log.e(TAG, "imei-phoneNumber");
		}
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			macAddress = wifi.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			Log.e(TAG, "macAddress");
		}
	}

	/**
	 * Keeps the device number devicesoftidAd and user number clientusernumAd sent back by activation.
	 */
	public static void storeDeviceandUser(Context context, JSONObject obj) throws JSONException {
		devicesoftidAd = obj.getString("devicesoftidAd");
		clientusernumAd = obj.getString("clientusernumAd");
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
		editor.putString("devicesoftidAd", devicesoftidAd);
		editor.putString("clientusernumAd", clientusernumAd);
		editor.commit();
	}

	public static String getMediumid() {
		return mediumid;
	}

	public static String getSecret() {
		return secret;
	}

	public static String getClientusernumAd() {
		return clientusernumAd;
	}

	public static String getDevicesoftidAd() {
		return devicesoftidAd;
	}

	public static String getImei() {
		return imei;
	}

	public static String getMacAddress() {
		return macAddress;
	}

	public static String getPhoneNumber() {
		return phoneNumber;
	}

	public static String getPackageName() {
		return packageName;
	}

	/**
	 * "latitude,longitude", or null when no location is known.
	 */
	public static String getLastLocationAsString() {
		if (appContext == null) {
			return null;
		}
		Location location = LocationUtil.getLastLocation(appContext);
		return location != null ? location.getLatitude() + "," + location.getLongitude() : null;
	}

	/**
	 * Type name of the active network, e.g. "WIFI" or "MOBILE"; null with no network.
	 */
	public static String getNetworkMode(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null ? info.getTypeName() : null;
	}

	public static Bitmap getDefaultIconBitmap(Context context) {
		return BitmapCache.getBitmap(context, BitmapType.getDefaultIconBitmap);
	}

	public static Bitmap getTitleBarBitmap(Context context) {
		return BitmapCache.getBitmap(context, BitmapType.getTitleBarBitmap);
	}

	public static Bitmap getDetailHeadBGBitmap(Context context) {
		return BitmapCache.getBitmap(context, BitmapType.getDetailHeadBGBitmap);
	}

	public static Bitmap getBackDefaultBitmap(Context context) {
		return BitmapCache.getBitmap(context, BitmapType.getBackDefaultBitmap);
	}

	public static Bitmap getBackPressedBitmap(Context context) {
		return BitmapCache.getBitmap(context, BitmapType.getBackPressedBitmap);
	}

	public static Bitmap getBtnDefaultBitmap(Context context) {
		return BitmapCache.getBitmap(context, BitmapType.getBtnDefaultBitmap);
	}

	public static Bitmap getBtnPressedBitmap(Context context) {
		return BitmapCache.getBitmap(context, BitmapType.getBtnPressedBitmap);
	}

	public static Bitmap getItemBGDefaultBitmap(Context context) {
		return BitmapCache.getBitmap(context, BitmapType.getItemBGDefaultBitmap);
	}

	public static Bitmap getItemBGPressedBitmap(Context context) {
		return BitmapCache.getBitmap(context, BitmapType.getItemBGPressedBitmap);
	}

	/**
	 * BitmapCache has no image for the screenshot gallery's background; it is plain dark grey.
	 */
	public static Drawable getGalleryBGDrawable(Context context) {
		return new ColorDrawable(0xFF333333);
	}
}
