/*
 * Stand-in for the Taobao open-platform (TOP) Java SDK's DefaultTaobaoClient (no registry serves
 * the SDK): a small working client with the members the app calls.
 *
 * Request: POST to the configured server URL, Content-Type application/x-www-form-urlencoded,
 * UTF-8; every parameter goes in the form body:
 *   method       the request's API method name, e.g. taobao.items.search
 *   v            2.0
 *   app_key      the app key given to the constructor
 *   timestamp    yyyy-MM-dd HH:mm:ss, GMT+8
 *   format       json
 *   sign_method  md5
 *   session      only when execute(request, session) is given a non-null session
 *   ...          the request's text parameters (null ones left out)
 *   sign         UPPER_HEX(MD5_utf8(secret + k1 + v1 + k2 + v2 ... + secret)) over every other
 *                parameter, sorted by key, empty values skipped
 *
 * Reply (JSON object): the first member of the root whose value is an object is the response,
 * whatever its key (by custom "<method without taobao. and dots as _>_response", e.g.
 * {"items_search_response":{...}}). Its members are read into the response class by name; a list
 * is wrapped in an object with one member holding the array, as TOP does:
 *   taobao.sellercats.list.get -> {"sellercats_list_get_response":{"seller_cats":{"seller_cat":[
 *       {"cid":1,"parent_cid":0,"name":"..","pic_url":"..","sort_order":1,"type":"manual_type"}]}}}
 *   taobao.items.search -> {"items_search_response":{"item_search":{"items":{"item":[
 *       {"num_iid":1,"title":"..","nick":"..","pic_url":"..","cid":1,"price":"9.90",...}]}},
 *       "total_results":1}}
 *   taobao.user.buyer.get -> {"user_buyer_get_response":{"user":{"nick":"..","sex":"m",
 *       "avatar":"http://.."}}}
 * An empty list is left out (or given as {"seller_cat":[]}).
 * Error: {"error_response":{"code":27,"msg":"Invalid session","sub_code":"..","sub_msg":".."}}
 * gives a response with isSuccess() false, getErrorCode()/getMsg()/getSubCode()/getSubMsg() set
 * and the getters above null. A failed connection or a reply that is not a JSON object throws
 * ApiException.
 */
package com.taobao.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public class DefaultTaobaoClient implements TaobaoClient {

	private String serverUrl;
	private String appKey;
	private String appSecret;
	private String format = "json";
	private String signMethod = "md5";
	private int connectTimeout = 15000;
	private int readTimeout = 30000;

	public DefaultTaobaoClient(String serverUrl, String appKey, String appSecret) {
		this.serverUrl = serverUrl;
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	public DefaultTaobaoClient(String serverUrl, String appKey, String appSecret, String format,
			int connectTimeout, int readTimeout, String signMethod) {
		this(serverUrl, appKey, appSecret);
		this.format = format;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.signMethod = signMethod;
	}

	public <T extends TaobaoResponse> T execute(TaobaoRequest<T> request) throws ApiException {
		return execute(request, null);
	}

	public <T extends TaobaoResponse> T execute(TaobaoRequest<T> request, String session) throws ApiException {
		Map<String, String> params = new TreeMap<String, String>();
		for (Map.Entry<String, String> e : request.getTextParams().entrySet()) {
			if (e.getValue() != null) {
				params.put(e.getKey(), e.getValue());
			}
		}
		params.put("method", request.getApiMethodName());
		params.put("v", "2.0");
		params.put("app_key", appKey);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		params.put("timestamp", df.format(new Date()));
		params.put("format", format);
		params.put("sign_method", signMethod);
		if (session != null) {
			params.put("session", session);
		}
		params.put("sign", sign(params, appSecret));

		String body;
		try {
			body = post(params);
		} catch (IOException e) {
			throw new ApiException(e.getMessage(), e);
		}
		return parse(body, request.getResponseClass());
	}

	private static String sign(Map<String, String> sorted, String secret) throws ApiException {
		StringBuilder sb = new StringBuilder(secret);
		for (Map.Entry<String, String> e : sorted.entrySet()) {
			if (e.getValue() != null && e.getValue().length() > 0) {
				sb.append(e.getKey()).append(e.getValue());
			}
		}
		sb.append(secret);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new ApiException(e.getMessage(), e);
		}
	}

	private String post(Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in == null) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private static <T extends TaobaoResponse> T parse(String body, Class<T> responseClass) throws ApiException {
		T rsp;
		try {
			JSONObject root = JSON.parseObject(body);
			JSONObject error = root.getJSONObject("error_response");
			if (error != null) {
				rsp = responseClass.newInstance();
				rsp.setErrorCode(error.getString("code"));
				rsp.setMsg(error.getString("msg"));
				rsp.setSubCode(error.getString("sub_code"));
				rsp.setSubMsg(error.getString("sub_msg"));
			} else {
				JSONObject content = new JSONObject();
				for (Object value : root.values()) {
					if (value instanceof JSONObject) {
						for (Map.Entry<String, Object> e : ((JSONObject) value).entrySet()) {
							content.put(e.getKey(), unwrapLists(e.getValue()));
						}
						break;
					}
				}
				rsp = content.toJavaObject(responseClass);
			}
		} catch (Exception e) {
			throw new ApiException("cannot read reply: " + body, e);
		}
		rsp.setBody(body);
		return rsp;
	}

	/** {"items":{"item":[...]}} becomes {"items":[...]}, at every depth. */
	private static Object unwrapLists(Object value) {
		if (value instanceof JSONObject) {
			JSONObject o = (JSONObject) value;
			if (o.size() == 1 && o.values().iterator().next() instanceof JSONArray) {
				return unwrapLists(o.values().iterator().next());
			}
			JSONObject r = new JSONObject();
			for (Map.Entry<String, Object> e : o.entrySet()) {
				r.put(e.getKey(), unwrapLists(e.getValue()));
			}
			return r;
		}
		if (value instanceof JSONArray) {
			JSONArray r = new JSONArray();
			for (Object o : (JSONArray) value) {
				r.add(unwrapLists(o));
			}
			return r;
		}
		return value;
	}
}
