package cn.obrevik.advertise.sdk.api;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.obrevik.advertise.sdk.SDK;
import cn.obrevik.advertise.sdk.util.DateUtils;
import cn.obrevik.advertise.sdk.util.Md5Util;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 联网数据封装类
 *
 */
public final class HttpRequest2 {

	protected String city;
	protected String position;
	protected String ipAddress;
	protected String sign;
	protected String methodName;
	protected String advertisePlaceId;
	protected String entranceId;
	protected Object content;
	protected String businessType;
	
	/** devices info. **/
	protected String deviceModel;
	
	// 客户在某设备上登陆的信息
	protected String gender, birthday, timestamp;
	protected Long unixTimestamp;

	private static void appendParam(StringBuilder params, String key, Object value) {
		if (value != null) {
			if (value instanceof JSONArray) {
				params.append('"').append(key).append("\":").append(((JSONArray) value).toString()).append(',');
			} else if (value instanceof JSONObject) {
				params.append('"').append(key).append("\":").append(((JSONObject) value).toString()).append(',');
			} else if (value instanceof String) {
				params.append('"').append(key).append("\":\"").append(value).append("\",");
			} else if (value instanceof Boolean) {
				params.append('"').append(key).append("\":").append(((Boolean) value).booleanValue()).append(',');
			} else if (value instanceof Integer) {
				params.append('"').append(key).append("\":").append(((Integer) value).toString()).append(',');
			} else if (value instanceof Long) {
				params.append('"').append(key).append("\":").append(((Long) value).toString()).append(',');
			}
		}
	}

	public final String buildBody() {
		StringBuilder params = new StringBuilder();
		appendParam(params, "methodname", methodName);
		appendParam(params, "content", content);
		appendParam(params, "entranceid", entranceId);
		params.deleteCharAt(params.length() - 1);
		return params.toString();
	}

	public final String buildJson(Context context) {
		StringBuilder params = new StringBuilder();
		params.append('{');
		
		appendParam(params, "city", city);
		appendParam(params, "position", SDK.getLastLocationAsString());
		appendParam(params, "ipaddr", ipAddress);
		appendParam(params, "mediumid", SDK.getMediumid());
		if (timestamp==null) timestamp = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
		appendParam(params, "timestamp", timestamp);
		if (unixTimestamp==null) unixTimestamp = System.currentTimeMillis()/1000;
		appendParam(params, "unixtimestamp", unixTimestamp);
		appendParam(params, "sdkversionname", "1.0");
		appendParam(params, "sdkversionid", "1");
		appendParam(params, "ostype", "android");
		appendParam(params, "osversion", Build.VERSION.RELEASE);
		appendParam(params, "hardcode", SDK.getImei());
		appendParam(params, "macaddress", SDK.getMacAddress());
		appendParam(params, "telphonenum", SDK.getPhoneNumber());
		appendParam(params, "apppackagename", SDK.getPackageName());
		appendParam(params, "devicesoftcode", SDK.getDevicesoftidAd());
		appendParam(params, "usercode", SDK.getClientusernumAd());
		appendParam(params, "methodname", methodName);
		appendParam(params, "dataformat", "json");
		appendParam(params, "networkmode", SDK.getNetworkMode(context));
		appendParam(params, "advertiseplaceid", advertisePlaceId);
		appendParam(params, "content", content);
		appendParam(params, "entranceid", entranceId);
		appendParam(params, "businessType", businessType);
		
		appendParam(params, "devicemodel", android.os.Build.MODEL);
		
		appendParam(params, "clientuserGender", SDK.clientuserGender);
		appendParam(params, "clientuserBirthday", SDK.clientuserBirthday);
		appendParam(params, "clientuserCity", SDK.clientuserCity);
		
		appendParam(params, "sign", sign);
		
		params.deleteCharAt(params.length() - 1);
		params.append('}');
		
		Log.i("HTTP", params.toString());
		return params.toString();
	}

	public final void setContent(Object content) {
		this.content = content;
	}

	public final void setEntranceId(String entranceId) {
		this.entranceId = entranceId;
	}

	public final void sign(String secret, Context context) {
		this.sign = null;
		String beforeEncrypt = buildJson(context);
		this.sign = Md5Util.md5(secret + beforeEncrypt);

		Log.i("LDS","base String: " + beforeEncrypt);
		Log.e("=====","sign>>>"+buildJson(context));
	}

	public final byte[] toBytes(Context context, String charset)
			throws UnsupportedEncodingException {
		String params = buildJson(context);
		return params.getBytes(charset);
	}

	public final String getMethodName() {
		return methodName;
	}

	public final void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	
	public final void setPosition(String position) {
		this.position = position;
	}

	public final void setAdvertisePlaceId(String advertisePlaceId) {
		this.advertisePlaceId = advertisePlaceId;
	}

	public final void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	@Override
	public final String toString() {
		return "HttpRequest [city=" + city + ", position=" + position
				+ ", ipaddr=" + ipAddress + ", sign=" + sign + ", methodname="
				+ methodName + ", advertiseplaceid=" + advertisePlaceId
				+ ", entranceid=" + entranceId + ", content=" + content
				+ ", businessType=" + businessType + ", devicemodel="
				+ deviceModel + ", gender="
				+ gender + ", birthday=" + birthday + ", timestamp="
				+ timestamp + ", unixtimestamp=" + unixTimestamp + "]";
	}
	
}
