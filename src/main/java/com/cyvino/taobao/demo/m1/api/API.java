/*
 * Builds server request URLs and loads JSON from them, either through blocking static helpers that
 * open an HttpURLConnection directly or through the AsyncData lifecycle. For async loading,
 * asyncLoad creates one ParamsHttpTask that posts the stored parameter map. Its listener may write
 * the response into the file cache and read it back, then deserializes it into a fastjson
 * JSONObject, puts it in the memory cache and reports success or failure to AsyncData. cancel,
 * doCancel and retry act only once asyncLoad has created the task. Every constructor replaces the
 * static apiFileCache, which all instances share.
 */
package com.cyvino.taobao.demo.m1.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrivan.cache.FileCache;
import com.ixrivan.http.HttpListener;
import com.ixrivan.http.HttpTask;
import com.ixrivan.io.Input;
import com.ixrivan.io.Output;
import com.ixrivan.ui.asyncdata.AsyncData;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.ParamsHttpTask;

public class API extends AsyncData {

	/**
	 * Maximum age passed to fileCache.streamGet when a just-written response is read back; it is
	 * this class-wide value, not the cachetime given to the constructor.
	 */
	static long cacheTime = 100000;
	public static String DOTBIZDOMINROOT = ApiUrls.getBaseUrl();
	/**
	 * Prefix for item queries; callers append query parameters directly after the trailing '?'.
	 */
	static String DOTBIZDOMIN = ApiUrls.getBaseUrl() + "dotbiztbserver/itemquery.action?";
	
	
	private String url,encoding = "UTF-8";
	private Map<String, String> map;
	private ParamsHttpTask httpPostTask = null;
	private String TAG = "API";
	protected static FileCache apiFileCache;

	public API(String url, Context context) {
		super(url);
		this.url = url;
		apiFileCache = new FileCache(".otheri/apicache/", 5000, context);
	}

	public API(String url, Map<String, String> map, long cachetime,
			Context context) {
		// A non-positive cachetime gives AsyncData no file cache, so onConnect deserializes
		// straight from the network stream. The cache factory is static because no instance exists
		// yet inside the super call.
		super(url, cachetime <= 0 ? null : newApiFileCache(context), cachetime);
		this.url = url;
		this.map = map;
		apiFileCache = new FileCache(".otheri/apicache/", 5000, context);
	}

	private static FileCache newApiFileCache(Context context) {
		apiFileCache = new FileCache(".otheri/apicache/", 5000, context);
		return apiFileCache;
	}

	public static final String getaboutus_url(String nickname) {
		return DOTBIZDOMINROOT + "clientservice/getAboutus.action?" + "enterid=" + nickname;
	}
	
	public static final String getweibo_url(String enterid) {
		return DOTBIZDOMINROOT + "clientservice/getPhoneblog.action?" + "enterid=" + enterid;
	}
	/**
	 * 将输入流转换成字符串
	 * 
	 * @return 字符串
	 */
	public static String convertStreamToString(InputStream is) {
		// A null stream, such as the null that getConns returns on failure, yields null without
		// being touched.
		if (is != null) {
			BufferedReader reader = null;
			try {
				// 一次读多个字符
				reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"), 8192);
				StringBuffer sb = new StringBuffer();
				String line = null;
				while ((line = reader.readLine()) != null) {
					// readLine strips line terminators, so lines are joined with no separator;
					// this does not matter for JSON but does for text whose line breaks carry
					// meaning.
					sb.append(line);
				}
				// 返回读取的字符串
				return sb.toString();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closing the reader also closes the wrapped stream; is is closed directly only
				// when the reader was never built.
				try {
					if (reader != null)
						reader.close();
					else
						is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached on null input or on any encoding or read error.
		return null;
	}

	/**
	 * Blocking fetch with 5-second connect and read timeouts; any URL or I/O error leaves is null,
	 * so the result is null.
	 */
	public static String getConnResponseString(String url) {
		InputStream is = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			is = new BufferedInputStream(conn.getInputStream(), 8192);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 将流转换成字符串...
		return API.convertStreamToString(is);
	}
	
	/**
	 * Same connection setup as getConnResponseString but with 10-second timeouts; returns the raw
	 * buffered stream, or null on failure, and the caller must close it.
	 */
	public static InputStream getConns(String url) {
		InputStream is = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			is = new BufferedInputStream(conn.getInputStream(), 8192);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return is;
	}
	
	
	
	
	public static final String checkversioninfo_url(int version,String versionName,String nickname) {
		return DOTBIZDOMINROOT + "clientservice/checkclientversion.action?" + "source=android&versionnum=" + version + "&"+ "versionname=" + versionName + "&enterid=" + nickname;
	}
	
	@Override
	public void cancel() {
		if (httpPostTask != null)
			httpPostTask.cancel();
	}

	@Override
	protected Object deserialize(Input input) throws IOException {
		byte[] data = input.readAll();
		// Parses the whole byte array into a JSONObject with a decoder for encoding, which is
		// always UTF-8 here; input is closed afterwards.
		JSONObject dataobject =  JSON.parseObject(data, 0, data.length,
				Charset.forName(encoding).newDecoder(),
				com.alibaba.fastjson.JSONObject.class);
		input.close();
		return dataobject;
	}

	@Override
	protected void doCancel() {
		if (httpPostTask != null)
			httpPostTask.cancel();
	}
	@Override
	public void retry(){
		if (httpPostTask != null){
			httpPostTask.retry();
			// After restarting the task, notifies AsyncData of a state change; nothing happens if
			// asyncLoad has not run yet.
			stateChange(5, null);
		}
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void throwUnchecked(Throwable thrown) throws T {
		// Because T is inferred at the call site (RuntimeException below) and the cast is erased,
		// any Throwable, including a checked Exception, leaves without a throws clause.
		throw (T) thrown;
	}

	@Override
	protected void asyncLoad() {
		// The task is built once and reused on later loads, so it keeps the strUri and map from
		// that first call.
		if (httpPostTask == null)
			httpPostTask = ParamsHttpTask.create(strUri, map,
					new HttpListener() {

						@Override
						public void onCancel(HttpTask task) {

						}

						@Override
						public Object onConnect(HttpTask task,
								Input input) throws IOException {
							Object data = null;
							if (fileCache != null) {
								Output out = null;
								try {
									// The response is first copied into the file cache under
									// strUri and then read back from there, so the parsed data is
									// exactly what was cached.
									out = fileCache.streamPut(strUri);
									out.writeInputStream(input);
									out.flush();
									out.close();
									input = fileCache.streamGet(strUri,
											cacheTime);
									data = deserialize(input);
									input.close();
								} catch (IOException e) {
									e.printStackTrace();
								} finally {
									if (out != null)
										out.close();
									if (input != null)
										input.close();
								}
							} else {
								data = deserialize(input);
							}
							// Raises a checked Exception through throwUnchecked, so onConnect can
							// fail with a message naming the URL even though its signature
							// declares only IOException.
							if (data == null)
								API.<RuntimeException>throwUnchecked(new Exception("can't load from http"
										+ strUri));
							if (memoryCache != null)
								memoryCache.put(strUri, data);
							return data;
						}

						@Override
						public void onFailure(HttpTask task,
								String error) {
							failure(error);
						}

						@Override
						public void onSuccess(HttpTask task,
								Object result) {
							// A null result is dropped rather than reported.
							if (result != null)
								success(2, result);
						}

					});
		httpPostTask.execute();
	}
}
