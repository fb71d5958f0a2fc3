/*
 * Client for the banner ad server. Fetching specs, activation, fetching an ad and reporting an
 * operation all go through sendRequest. sendRequest wraps a method name and optional JSON content
 * in a signed HttpRequest2, posts it to the dispatcher URL and parses the reply into an
 * HttpResult. getBannerAd also passes its outcome to every registered AdRequestListener. setAppKey
 * should run before any request, since its value becomes the advertise place id.
 */
package cn.obrevik.advertise.sdk.api.banner;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import cn.obrevik.advertise.sdk.SDK;
import cn.obrevik.advertise.sdk.api.HttpRequest2;
import cn.obrevik.advertise.sdk.api.HttpResult;
import cn.obrevik.advertise.sdk.model.BannerAd;
import cn.obrevik.advertise.sdk.model.ReportData;

import com.a.net.ApiException2;
import com.a.net.HttpClient2;
import com.a.net.RequestException;
import com.app.util.LocationUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdApi {

	private static final String TAG = BannerAdApi.class.getSimpleName();

	/**
	 * Created by the first getInstance call and kept from then on, so the contexts of later calls
	 * are ignored.
	 */
	private static BannerAdApi _instance;

	private HttpClient2 client;

	private Context context;
	
	private String appKey;

	/**
	 * Raw list of AdRequestListener. Listeners are notified in the order they were added, a
	 * listener added twice is called twice, and nothing removes them.
	 */
	private List listeners = new ArrayList();

	public final void addListener(AdRequestListener listener) {
		listeners.add(listener);
	}

	private void notifySuccess(BannerAd ad) {
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext())
			((AdRequestListener) iterator.next()).onSuccess(ad);

	}

	private void notifyError(String msg) {
		System.out.println("监听器们: " + listeners.size());
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext())
			((AdRequestListener) iterator.next()).onError(msg);

	}

	/**
	 * The constructor is public as well, so instances can also exist outside this cached one.
	 */
	public static BannerAdApi getInstance(Context context) {
		if (_instance == null) {
			_instance = new BannerAdApi(context);
		}
		return _instance;
	}

	public BannerAdApi(Context context) {
		this.context = context;
		client = HttpClient2.getInstance();
	}

	/**
	 * 发送客户端信息给服务器, 获取规格列表
	 */
	public final HttpResult sendAppSpec() throws ApiException2 {
		Log.v(TAG, "send app spec");
		String methodName = "com.obrevik.advertiseanswer.action.GetBannerSpec";
		HttpResult result = sendRequest(methodName, null);
		Log.v(TAG, "send app spec response: " + result);
		return result;	
	}

	public final HttpResult active() throws ApiException2 {
		Log.v(TAG, "active");
		HttpResult httpResult = sendRequest("com.obrevik.advertiseanswer.action.GetSoftCodeAndUserCode", null);
		Log.v(TAG, "active response: " + httpResult);
		return httpResult;
	}

	public final BannerAd getBannerAd() throws ApiException2 {
		// The spec is null when no spec lists are stored. Android's JSONObject.put with a null
		// value removes the key, so specType is then left out of the request.
		String hasSpec = BannerSdkConfig.getSpecForWidth(context);
		try {
			Log.v(TAG, "get ad, spec: " + hasSpec);
			JSONObject content = new JSONObject();
			content.put("specType", hasSpec);
			String methodName = "com.obrevik.advertiseanswer.action.GetBannerAd";
			HttpResult result = sendRequest(methodName, content);

			if (result.isStatus()) {
				Log.v(TAG, "get ad response" + result);
				// The data must be a JSONObject, or the cast throws ClassCastException.
				JSONObject ad = (JSONObject) result.getData();
				BannerAd bannerAd = BannerAd.valueOf(ad);
				notifySuccess(bannerAd);
				return bannerAd;
			} else {
				// On failure, listeners get the server message and the caller gets null; a
				// JSONException is rethrown as ApiException2.
				notifyError(result.getMsg());
				Log.e(TAG, "Cann't get ad, " + result.getMsg());
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ApiException2(e);
		}
	}

	/**
	 * Package-private. Returns the server's status flag and throws on transport or JSON errors.
	 */
	final boolean reportOperation(ReportData reportData)
			throws ApiException2, JSONException {
		String adId = reportData.getAdId();
		int opType = reportData.getOpType();
		String token = reportData.getRequestToken();
		Log.v(TAG, "Report Operation: " + opType + " -> " + adId);
		JSONObject content = new JSONObject();
		content.put("adId", adId);
		content.put("opType", opType);
		content.put("token", token);
		String methodName = "com.obrevik.advertiseanswer.action.OpAction";
		HttpResult result = sendRequest(methodName, content);
		return result.isStatus();
	}

	private HttpResult sendRequest(String methodName, JSONObject content) throws ApiException2 {

		Log.v(TAG, "----------------------");
		Log.v(TAG, "发送请求: " + methodName);
		Log.v(TAG, "请求参数: " + content);

		HttpRequest2 request = new HttpRequest2();
		request.setMethodName(methodName);
		request.setContent(content);
		// appKey stays null until setAppKey is called.
		request.setAdvertisePlaceId(appKey);
		request.setBusinessType("banner");
		//设置位置等相关信息
		Location location = LocationUtil.getLastLocation(context.getApplicationContext());
		// Example: latitude 31.2 and longitude 121.5 give "31.2,121.5"; with no known location,
		// null is sent.
		String position = location != null ? location.getLatitude() + "," + location.getLongitude() : null;
		request.setPosition(position);

		// Signing runs after every field is set and before buildJson produces the posted body.
		request.sign(SDK.getSecret(), context);

		// DISPATCHER_URL already ends with "?", so the URL becomes
		// ".../dispatcher.do?method=com.obrevik.advertiseanswer.action.GetBannerAd" for an ad
		// fetch.
		HttpResult result = HttpResult.fromJson(client.post(BannerExecutors.DISPATCHER_URL
				+ "method=" + methodName, request.buildJson(context)).getJson());
		Log.v(TAG, "获取响应: " + result);

		return result;
	}

	public final void setAppKey(String appKey) {
		this.appKey = appKey;
	}

}
