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
 * SDK 入口：保存媒体ID、密钥、设备与用户编号和媒体设置，供各个请求读取。
 * 设置存在 SharedPreferences "lmmob_sdk" 中，initFormFile 从那里读回。
 */
public final class SDK {

	/** BitmapCache 从类路径的这个目录读取图片 */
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
	 * 保存媒体参数，首次运行时向服务器激活取得设备和用户编号，再取媒体设置。两次请求都等待服务器回复。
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
	 * 从保存的设置恢复全部参数，并读取本机信息。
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
	 * 保存激活接口返回的设备编号 devicesoftidAd 和用户编号 clientusernumAd。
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
	 * "纬度,经度"，没有位置时为 null。
	 */
	public static String getLastLocationAsString() {
		if (appContext == null) {
			return null;
		}
		Location location = LocationUtil.getLastLocation(appContext);
		return location != null ? location.getLatitude() + "," + location.getLongitude() : null;
	}

	/**
	 * 当前网络类型名，例如 "WIFI"、"MOBILE"；没有网络时为 null。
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
	 * 截图画廊的背景没有图片文件（BitmapCache 对此类型没有文件），用深灰色。
	 */
	public static Drawable getGalleryBGDrawable(Context context) {
		return new ColorDrawable(0xFF333333);
	}
}
