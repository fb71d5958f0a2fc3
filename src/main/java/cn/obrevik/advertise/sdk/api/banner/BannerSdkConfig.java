/*
 * Gathers client state for the banner SDK into static fields and SharedPreferences. initClientInfo
 * must run first. It resolves the app id, then writes device, app and screen details plus a hashed
 * udid into a preferences file named after that app id, and it sets inited only once all of that
 * is committed. getUdid and buildUdidQuery read back from the same file. getSpecForWidth combines
 * the spec lists stored by SpecSaver with either a stored spec_width or the current screen width.
 */
package cn.obrevik.advertise.sdk.api.banner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cn.obrevik.advertise.sdk.SDK;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * 
 * bannerSDK客户端信息,管理LMMOBId，图标，广告等相关信息。
 * 
 */
public final class BannerSdkConfig {

	/**
	 * Written under spec_width by saveAppIdForActivity and initClientInfo. A non-zero stored value
	 * makes getSpecForWidth return it directly.
	 */
	private static int adStandard = 0;

	private static boolean testMode = false;

	private static final char HEX_DIGITS[] = {
		'0', '1', '2', '3', '4',
		'5', '6', '7', '8', '9',
		'A', 'B', 'C', 'D', 'E',
		'F'
	};
	public BannerSdkConfig() {
	}

	/**
	 * appId also names the preferences file used by getPrefs, so changing it changes which stored
	 * values are read.
	 */
	private static String appId = "YOUR_APP_ID";

	public static String getAppId() {
		return appId;
	}

	private static String udidCache = "";

	private static String extraInfo = "";

	private static String macCache = "";

	private static String networkName = "";

	private static int bannerSpec = 0;

	private static Drawable icon = null;

	private static String channel = "LMMOB";

	private static int deviceWidth = 0;

	private static int deviceHeight = 0;

	private static boolean viaProxy = false;

	private static String activityName = "";

	/**
	 * Set in initClientInfo from SDK.bannerIntervalSecond times 1000, for example 30 s gives
	 * 30000.
	 */
	private static int intervalMillis;

	private static String REFRESH_INTERVAL_KEY = "refreshInterval";
	
	private static boolean inited;

	public static int getRefreshInterval() {
		// In test mode, every call overwrites the interval with 1000 ms; otherwise the result is 0
		// until initClientInfo has run.
		if (testMode)
			intervalMillis = 1000;
		return intervalMillis;
	}

	/**
	 * 取得接近的规格
	 * 
	 * @param screenWidth
	 * @param specwidthList
	 * @param valuelist
	 */
	private static String pickSpec(int screenWidth, String specwidthList[],
			String valuelist[]) {
		// The widths must be in ascending order. Index 0 is skipped because SpecSaver's lists
		// begin with a comma, which leaves an empty first element. Example: widths ",320,480,640",
		// values ",1,2,3" and screen 500 pick "1", then "2", then stop at 640, returning "2".
		if (specwidthList.length == 0)
			throw new IllegalArgumentException("specwidthList.length必须大于0");
		String str = valuelist[0];
		for (int i = 1; i < specwidthList.length; i++) {
			if (Integer.parseInt(specwidthList[i]) > screenWidth)
				break;
			str = valuelist[i];
		}
		return str;
	}

	public static void initClientInfo(Context context) {
		int bannerIntervalSecond = SDK.bannerIntervalSecond;
		Log.v("LmMobClientInfo", "初始化客户端信息");
		try {
			// Resolves appId first; a blank result stops here before anything is written.
			saveAppIdForActivity(context);
			if (BannerUtils.isBlank(appId)) {
				Log.e("LmMobClientInfo",
						"该LMMOB_ID为空，则不能获取相应的广告.");
				return;
			}
			if (adStandard == 0)
				Log.v("LmMobClientInfo",
						"该adStandard为空，没有对应的广告规格.");
			intervalMillis = bannerIntervalSecond * 1000;
			// These edits are committed only once the device id path succeeds. Any early return or
			// failure to get a device id discards them.
			SharedPreferences.Editor editor = getPrefs(context).edit();
			Log.v("LmMobClientInfo", "appID:" + appId);
			Log.v("LmMobClientInfo", "adStandard:" + adStandard);
			editor.putString("app_id", appId);
			Log.e("LmMobClientInfo", "初始化客户端信息.adStandard" + adStandard);
			editor.putInt("spec_width", adStandard);
			editor.putInt(REFRESH_INTERVAL_KEY, intervalMillis);
			NetworkInfo networkinfo = ((ConnectivityManager) context
					.getSystemService("connectivity")).getActiveNetworkInfo();
			if (networkinfo != null && networkinfo.getExtraInfo() != null
					&& (networkinfo.getExtraInfo()).equals("cmwap"))
				viaProxy = true;
			PackageManager packagemanager = context.getPackageManager();
			ApplicationInfo applicationinfo = packagemanager
					.getApplicationInfo(context.getPackageName(), 128);
			if (applicationinfo != null) {
				channel = "LMMOB";
				editor.putString("channel", channel);
				editor.putString("app_version", packagemanager
						.getPackageInfo(context.getPackageName(), 0).versionName);
				Log.v("LmMobClientInfo", "APP_VERSION_NAME" + "app_version");
				editor.putString("device_type", "android");
				editor.putString("device_brand", Build.BRAND);
				editor.putString("device_name", Build.MODEL);
				editor.putString("os_version",
						android.os.Build.VERSION.RELEASE);
				editor.putString("country_code", Locale.getDefault()
						.getCountry());
				editor.putString("language", Locale.getDefault()
						.getLanguage());
				SharedPreferences spf = context.getSharedPreferences(
						"appPrefrences", Context.MODE_PRIVATE);
				System.out.println("begin to save the device info");
				//保存设备ID
				String deviceid = null;
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				if (tm != null) {
					deviceid = tm.getDeviceId(); // 获取智能设备唯一编号
					
					try{
						String phoneNumber = tm.getLine1Number(); // 获取手机号码
						String imCardNumber =  tm.getSimOperatorName(); // 获取SIM卡运营商名称
						if(phoneNumber!=null&&phoneNumber.length() != 0){
						}
						if(imCardNumber!=null&&imCardNumber.length() != 0){
						}
					}catch(Exception e){
						Log.e("LmMobClientInfo", "phoneNumber-imCardNumber");
					}
					
					// A missing id becomes "0". It skips the emulator path, passes the blank check
					// and is hashed as is.
					if (deviceid == null || deviceid.length() == 0) {
						Log.e("LmMobClientInfo", "Device id is null or empty.");
						deviceid="0";
					} else{
						try{
							
							deviceid=deviceid.toLowerCase();
							// An id that is not a decimal integer, or that is too large for int
							// (such as a 15-digit number), lands in the catch and is kept in
							// lowercase. Only a numeric id equal to 0 takes the emulator path.
							Integer idvalue=Integer.valueOf(Integer.parseInt(deviceid));
							//id为0 生存模拟器id 注意，此模拟器id是以小写原则来计算的，因此之后的id判断都必须以小写来判别
							if(idvalue==0){
								StringBuffer idvalueRandomBF=new StringBuffer();
								idvalueRandomBF.append("EMULATOR");
								// The generated id is stored under emulatorDeviceId in
								// "appPrefrences" and reused on later runs, so it stays stable.
								String emulatorDeviceId=spf.getString("emulatorDeviceId",null);
								if(emulatorDeviceId==null||emulatorDeviceId.equals("")){
									//随机生成32位 数字和小写字母
									String base="1234567890"
									        +"abcdefghijklmnopqrstuvw";
									int randomLeng=30;
									for(int idrandom=0;idrandom<32;idrandom++){
										// (Math.random()*100)%30 gives an index from 0 to 29, so
										// only the first 30 characters of base are used. 32 picks
										// after "EMULATOR" give a 40-character id, which is then
										// lowercased.
										idvalueRandomBF.append(base.charAt((int)(Math.random()*100)%randomLeng));
									}
									deviceid=idvalueRandomBF.toString().toLowerCase();
									System.out.println("设备ID转为小写deviceID:"+deviceid);
									SharedPreferences.Editor ie=spf.edit();
									ie.putString("emulatorDeviceId", deviceid);
									ie.commit();
								}else{
									deviceid=emulatorDeviceId;
								}
							}
						}catch(NumberFormatException e){
						}
					}
				}
				if (!BannerUtils.isBlank(deviceid)) {
					
					String newUDID;
					String MACAddress;// 获取MAC地址
					try {
						WifiManager wifi = (WifiManager) context
								.getSystemService(Context.WIFI_SERVICE);
						WifiInfo info = wifi.getConnectionInfo();
						MACAddress = info.getMacAddress(); // 获取MAC地址
					} catch (Exception e) {
						MACAddress = null;
						e.printStackTrace();
					}

					// A null MAC becomes the text "null" through string concatenation, for example
					// "abc_null".
					newUDID=deviceid+"_"+MACAddress;
					Log.e("LmMobClientInfo", "newUDID:"+newUDID +"    macAddress:"+MACAddress);
					//udID求md5 ，服务器直接用修改过的的udID去取证到记录，为了能用现有的  判断设备是否存在的sql 把md5对  位数 调整一样 
					newUDID=md5(newUDID);
					Log.e("LmMobClientInfo", "newUDIDmd52:"+md5(newUDID));
					
					editor.putString("udid",newUDID);	
					
					try {
						DisplayMetrics dm = new DisplayMetrics();
						WindowManager wm = (WindowManager) context
								.getSystemService("window");
						wm.getDefaultDisplay().getMetrics(dm);
						deviceWidth = dm.widthPixels;
						editor.putInt("device_width", deviceWidth);
						// 显示高度
						deviceHeight = dm.heightPixels;
						editor.putInt("device_height", deviceHeight);
					} catch (Exception exception) {
						Log.e("LmMobClientInfo", exception.getMessage());
					}

					// Example: package com.example.app and an Activity named MainActivity give
					// "com.example.app.MainActivity".
					activityName = new StringBuilder(
							String.valueOf(context.getPackageName())).append(
							".").append(context.getClass().getSimpleName())
							.toString();
					editor.putString("act", activityName);
					editor.commit();
					// inited becomes true only on this path, after the commit.
					inited = true;
					Log.i("LmMobClientInfo", "Metadata successfully loaded");
					Log.i("LmMobClientInfo", "APP_ID = [" + appId + "]");
				} else {
					Log.e("LmMobSDK", "获取设备信息失败！");
				}
			} else {
				Log.e("LmMobClientInfo",
						"Add META_DATA to AndroidManifest.xml file.");
				return;
			}
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			Log.e("LmMobClientInfo", e.getMessage());
		}
	}
	
	/**
	 * Each char is cut to its low 8 bits before hashing, so characters above 255 do not hash as
	 * their UTF-8 bytes. Each digest byte is written as two hex digits, with a leading 0 below 16.
	 * The method returns an empty string if MD5 cannot be obtained.
	 */
	private static String md5(String md5) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		char[] tempChar=md5.toCharArray();
		byte[] bs=new byte[tempChar.length];
		for(int tempLength=0;tempLength<tempChar.length;tempLength++){
			bs[tempLength]=(byte)tempChar[tempLength];
		}
		byte[] array = md.digest(bs);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < array.length; i++) {
			int ud = (int)array[i] & 0xFF;
			if (ud < 16){
				sb.append("0");
			}
			sb.append(Integer.toHexString(ud));
		}
		return sb.toString();
	}

	/**
	 * Returns null unless both spec lists are stored. A non-zero spec_width is returned as text;
	 * otherwise pickSpec chooses by the current screen width.
	 */
	public static String getSpecForWidth(Context context) {
		String spec = null;
		SharedPreferences pre = context.getSharedPreferences(
				"LmMobClientInfo", Context.MODE_APPEND);
		SharedPreferences pre_spec = context.getSharedPreferences("specXML",
				Context.MODE_APPEND);
		String specWidth = pre_spec.getString("spec_widths", null);
		if (specWidth != null) {
			String wids[] = specWidth.split(",");
			String values = pre_spec.getString("spec_value", null);
			if (values != null) {
				String val[] = values.split(",");
				int width = pre.getInt("spec_width", 0);
				if (width == 0) {

					if (width == 0) {
						DisplayMetrics dm = new DisplayMetrics();
						dm = context.getApplicationContext().getResources()
								.getDisplayMetrics();
						int screenWidth = dm.widthPixels;
						Log.i("LDS", "height：" + dm.heightPixels);
						Log.i("LDS", "width：" + dm.widthPixels);
						Log.i("LDS", "screenWidth: " + screenWidth);
						spec = pickSpec(screenWidth, wids, val);
						Log.d("LDS", "TrueSpec : " + spec);
					} else {
						spec = pre.getString("spec_width", null);
					}
				} else {
					spec = new StringBuilder(String.valueOf(width)).toString();
				}
			}
		}
		return spec;
	}

	public static int getAdStandard() {
		return adStandard;
	}

	/**
	 * Example output: "udid=<hash>&version=2.0&version=<os release>". The version key appears
	 * twice, and missing values are written as "null".
	 */
	public static String buildUdidQuery(Context context) {
		SharedPreferences pre = getPrefs(context);
		StringBuilder builder = new StringBuilder();
		builder.append("udid=").append(pre.getString("udid", null)).append("&");
		builder.append("version=2.0&");
		builder.append("version=").append(pre.getString("os_version", null));
		return builder.toString();
	}

	public static String getUdid(Context context) {
		// Needs an Activity context because of the cast in saveAppIdForActivity.
		saveAppIdForActivity(context);
		SharedPreferences pre = getPrefs(context);
		return pre != null ? pre.getString("udid", null) : null;
	}

	public static boolean isInited() {
		return inited;
	}

	/**
	 * True once SpecSaver has stored spec_widths.
	 */
	public static boolean hasSpecs(Context context) {
		return context.getSharedPreferences("specXML", 0).getString(
				"spec_widths", null) != null;
	}

	private static void saveAppIdForActivity(Context context) {
		
		// The cast throws ClassCastException unless the context is an Activity.
		String appPackage = BannerUtils.getAppPackageName((Activity)context);
		SharedPreferences prefs = context.getSharedPreferences("LmMobClientInfo", 0);
		// A blank appId is read back from the entry keyed by package name and may stay null. A set
		// appId is stored under that key together with adStandard.
		if (BannerUtils.isBlank(appId)) {
			Log.v("LmMobClientInfo", "if");
			appId = prefs.getString(appPackage, null);
		} else {
			Log.v("LmMobClientInfo", "else");
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(appPackage, appId);
			editor.putInt("spec_width", adStandard);
			editor.commit();
		}
	
	}

	/**
	 * The file name follows appId, so values written under one app id are not visible under
	 * another.
	 */
	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(appId, 0);
	}

}
