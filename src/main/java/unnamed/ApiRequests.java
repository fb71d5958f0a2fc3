/*
 * Builds signed API request objects and signed URLs. Every builder starts from addCommonParams
 * (key, usercode, loginid, timestamp), adds its own fields, signs the map with SignUtil using the
 * app_secret resource, stores the result under "sign" and wraps the map in an API. A second path,
 * buildUrl and buildSignature, sorts the parameters into a query string, prefixes the secret,
 * hashes with MD5 and hex-encodes the digest.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.ItemAPI;
import com.cyvino.taobao.demo.m1.vo.NotifyDetailInfo;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * 请求参数对象化与API签名工具.
 */
public class ApiRequests {

	/**
	 * The sign is computed before it is put into the map, so it never covers itself. Any parameter
	 * added after this point would go unsigned.
	 */
	public static API buildApi(String apiUrl, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		addCommonParams(params, context);
		String sign = SignUtil.sign(params, context.getString(R.string.app_secret));
		params.put("sign", sign);
		Set<Entry<String, String>> entrys = params.entrySet();
		
		for (Entry<String, String> entry : entrys) {
			
		}
		return new API(apiUrl, params, Long.MIN_VALUE, context);
	}
	
	/**
	 * Page size is fixed at 10 and pageno is sent as given, so pageno 3 yields pageno=3 with
	 * pagesize=10. unionid and uniontype come from ndi.
	 */
	public static API buildPagedApi(String apiUrl, NotifyDetailInfo ndi, int pageno, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		addCommonParams(params, context);
		params.put("unionid", ndi.getAppId());
		params.put("uniontype", ndi.getAppType());
		params.put("pagesize", "10");
		params.put("pageno", String.valueOf(pageno));
		String sign = SignUtil.sign(params, context.getString(R.string.app_secret));
		params.put("sign", sign);
		Set<Entry<String, String>> entrys = params.entrySet();
		
		for (Entry<String, String> entry : entrys) {
			
		}
		return new API(apiUrl,params, Long.MIN_VALUE, context);
		
	}

	public static API buildApiWithAppId(String apiUrl, String appId, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		addCommonParams(params, context);
		params.put("appId", appId);
		String sign = SignUtil.sign(params, context.getString(R.string.app_secret));
		params.put("sign", sign);
		Set<Entry<String, String>> entrys = params.entrySet();
		
		for (Entry<String, String> entry : entrys) {
			
		}
		return new API(apiUrl,params, Long.MIN_VALUE, context);
	}
	
	/**
	 * The oscersion argument is sent under the key osversion. All four device fields are signed
	 * together with the common ones.
	 */
	public static API buildApiWithDeviceInfo(String apiUrl, String ostype, String oscersion,
			String hardcode, String macaddr,Context context) {
		Map<String, String> params = new HashMap<String, String>();
		addCommonParams(params, context);
		params.put("ostype", ostype);
		params.put("osversion", oscersion);
		params.put("hardcode", hardcode);
		params.put("macaddr", macaddr);
		String sign = SignUtil.sign(params, context.getString(R.string.app_secret));
		params.put("sign", sign);

		return new API(apiUrl, params, Long.MIN_VALUE, context);
	}
	
	/**
	 * Formats the current time as yyyy-MM-dd HH:mm:ss in GMT+08:00, whatever the device's zone. A
	 * new SimpleDateFormat is made on each call, so callers share no formatter state.
	 */
	public static String currentTimestamp() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		TimeZone timeZone = TimeZone.getTimeZone("GMT+08:00");
		sdf.setTimeZone(timeZone);
		String timestamp = sdf.format(date);
		return timestamp;
	}
	
	/**
	 * Returns ItemAPI.getRoot + url + "?sign=" + the hex MD5 of the sorted query string. Only the
	 * hash is appended, not the params themselves. For example, root "R" and url "/x" give
	 * "R/x?sign=" followed by 32 hex chars.
	 */
	public static String buildUrl(String url, Map<String, String> params,
			Context context) {
		String sign = buildQueryString(params);

		sign = ApiRequests.toHex(md5Bytes(sign, context));
		sign = url + "?sign=" + sign;
		url = ItemAPI.getRoot + sign;
		return url;
	}

	/**
	 * Copying into a TreeMap puts the keys in ascending order, so the output does not depend on
	 * the input map's order. For example, {b=2, a=1} gives "a=1&b=2". Null or empty input gives
	 * "", and pairs rejected by ParamFilter are dropped.
	 */
	public static String buildQueryString(Map<String, String> params) {
		Map<String, String> newParams = new TreeMap<String, String>();
		if (params != null && params.size() > 0) {
			newParams.putAll(params);
		}
		Set<Entry<String, String>> entrys = newParams.entrySet();
		StringBuilder sb = new StringBuilder();

		for (Entry<String, String> entry : entrys) {
			if (ParamFilter.accept(entry.getKey(), entry.getValue())) {
				sb.append("&").append(entry.getKey()).append("=")
						.append(entry.getValue());
			}
		}
		// Every pair is written with a leading "&", so substring(1) removes the first one.
		return sb.length() > 0 ? sb.toString().substring(1) : "";
	}

	public static String buildSignature(Map params, Context context) {
		String sign = buildQueryString(params);
		sign = ApiRequests.toHex(md5Bytes(sign, context));
		return ("sign=" + sign);
	}

	/**
	 * Hashes the app_secret string followed by the plain text, encoded as UTF-8. On either
	 * exception the result stays null.
	 */
	private static byte[] md5Bytes(String plainText, Context context) {
		byte[] secretBytes = null;
		// generate an MD5 hash for the specified string
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			secretBytes = md.digest((context.getString(R.string.app_secret)
					+ plainText).getBytes("UTF-8"));
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return secretBytes;
	}

	private static String toHex(byte[] buf) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < buf.length; i++) {
			// Masking with 0xFF maps a negative byte to 0..255, so -1 becomes "ff" rather than
			// "ffffffff". Values below 16, such as 0x0a, get a leading zero, so every byte yields
			// exactly two characters.
			String hex = Integer.toHexString(0xFF & buf[i]);
			if (hex.length() == 1) {
				sb.append("0");
			}
			sb.append(hex.toLowerCase());
		}
		return sb.toString();
	}
	
	/**
	 * Puts key from the api_key resource, usercode and loginid from the "userinfo" preferences (an
	 * empty string when absent), and the current timestamp into the caller's map, then returns
	 * that same map. An exception is printed, and the map keeps whatever was put before it.
	 */
	public static Map<String, String> addCommonParams(Map<String, String> params,
			Context context) {
		String key = null;
		String usercode = null;
		String loginid = null;
		String timestamp = null;
		
		try{
			Resources res = context.getResources();
			SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			
			key = res.getString(R.string.api_key);
			params.put("key", key);
			usercode = sp.getString("appclientusernum", "");
			params.put("usercode", usercode);
			loginid = sp.getString(Constants.loginId, "");
			params.put("loginid", loginid); 
			timestamp = ApiRequests.currentTimestamp();
			params.put("timestamp", timestamp);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Produces the same parameter set as buildApi: the common params plus their sign.
	 */
	public static API buildSignedApi(String apiUrl, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		addCommonParams(params, context);
		String sign = SignUtil.sign(params, context.getString(R.string.app_secret));
		params.put("sign", sign);
		Set<Entry<String, String>> entrys = params.entrySet();
		
		for (Entry<String, String> entry : entrys) {
			
		}
		return new API(apiUrl, params, Long.MIN_VALUE, context);
	}

	public static API buildApiWithFatherTypeId(String apiUrl,
			String fathertypeid, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		addCommonParams(params, context);
		params.put("fathertypeid", fathertypeid);
		String sign = SignUtil.sign(params, context.getString(R.string.app_secret));
		params.put("sign", sign);
		Set<Entry<String, String>> entrys = params.entrySet();
		
		for (Entry<String, String> entry : entrys) {
			
		}
		return new API(apiUrl,params, Long.MIN_VALUE, context);
	}

}
