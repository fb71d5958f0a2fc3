/*
 * Base for data loaded from a URI string: it tracks a load state and reports each change to one
 * AsyncListener. getAsyncData sets LOADING and calls the subclass's asyncLoad, and the subclass
 * finishes with success, which holds the result weakly, or with failure. getSyncData returns that
 * result while it is still reachable, and otherwise looks in the memory cache and then the file
 * cache, decoding file entries with deserialize. getAsyncData must set a listener before any state
 * change, because stateChange, success and failure call it without a null check.
 */
package com.ixrivan.ui.asyncdata;

import android.net.Uri;

import com.google.chinese.ly.util.Logger;
import com.ixrivan.cache.FileCache;
import com.ixrivan.cache.MemoryCache;
import com.ixrivan.io.Input;

import java.io.IOException;
import java.lang.ref.WeakReference;

public abstract class AsyncData {

	public static final int STATE_EMPTY = 0;
	public static final int STATE_LOADING = 1;
	public static final int STATE_ASYNC = 2;

	public static final int STATE_ERROR = 3;
	public static final int STATE_CANCEL = 4;
	// 重试
	public static final int STATE_RETRY = 5;

	/**
	 * Any cache time of zero or less makes cacheGet skip both caches.
	 */
	public static final long CACHE_TIME_NONE = Long.MIN_VALUE;
	/**
	 * 36000 days; the 24l makes the product long: 36000 * 86,400,000 = 3,110,400,000,000 ms, which
	 * overflows int.
	 */
	public static final long CACHE_TIME_FOREVER = 100 * 12 * 30 * 24l * 3600
			* 1000;
	public static final long CACHE_TIME_MONTH = 30 * 24l * 3600 * 1000;
	public static final long CACHE_TIME_WEEK = 7 * 24l * 3600 * 1000;
	public static final long CACHE_TIME_DAY = 24l * 3600 * 1000;
	public static final long CACHE_TIME_HOUR = 3600 * 1000;

	public static final String SCHEME_HTTP = "http";
	public static final String SCHEME_SDCARD = "sdcard";
	public static final String SCHEME_PACKAGE = "package";
	public static final String SCHEME_CONTEXT = "context";
	public static final String SCHEME_RES = "res";
	public static final String SCHEME_ASSERT = "assets";

	protected AsyncListener asyncListener;

	protected Object defaultData;

	protected long cacheTime;

	protected int state;

	/**
	 * Held weakly so the result can be garbage collected; getSyncData then falls back to the
	 * caches.
	 */
	protected WeakReference<Object> data;

	public MemoryCache memoryCache;

	public FileCache fileCache;

	/** 当前存放的位置 */
	protected Uri uri;
	public String strUri;

	public AsyncData(String strUri) {
		// With no caches and a cache time of 0, cacheGet returns null for this object.
		this(strUri, null, null, 0L);
	}

	public AsyncData(String strUri,MemoryCache memoryCache, FileCache fileCache, long cacheTime) {
		this.strUri = strUri;
		this.uri = Uri.parse(strUri);
		this.memoryCache = memoryCache;
		this.fileCache = fileCache;
		this.cacheTime = cacheTime;

		this.state = STATE_EMPTY;
	}

	/**
	 * This constructor leaves memoryCache null.
	 */
	public AsyncData(String strUri, FileCache fileCache, long cacheTime) {
		this.strUri = strUri;
		this.uri = Uri.parse(strUri);
		this.fileCache = fileCache;
		this.cacheTime = cacheTime;

		this.state = STATE_EMPTY;
	}
	
	public String getUri() {
		return strUri;
	}

	
	/**异步读取数据**/
	protected abstract void asyncLoad();
	
	public void getAsyncData(AsyncListener asyncListener) {
		this.asyncListener = asyncListener;

		// A call during LOADING only replaces the listener; no second load starts.
		if (state != STATE_LOADING) {
			try {
				stateChange(STATE_LOADING, null);

				asyncLoad();
			} catch (Exception ex) {
				// Exceptions thrown synchronously by asyncLoad are reported as STATE_ERROR.
				failure(ex.toString());
			}
		} 
	}

	/**同步读取数据**/
	public Object getSyncData() {
		//先检查弱引用的数据对象是否存在
		if (data != null && data.get() != null) {
			return data.get();
		} else {
			return cacheGet();
		}
	}
	
	protected abstract void cancel();
	protected abstract void doCancel();
	protected abstract void retry();
	
	protected abstract Object deserialize(Input input) throws IOException;

	public boolean hasDefaultData() {
		return defaultData != null;
	}

	public void failure(String error) {
		this.state = STATE_ERROR;
		this.asyncListener.onStateChange(this, STATE_ERROR, error);
	}

	protected void stateChange(int state, Object data) {
		this.state = state;
		this.asyncListener.onStateChange(this, state, data);
	}
	
	
	public void success(int state, Object data) {
		this.data = new WeakReference<Object>(data);
		this.state = state;

		this.asyncListener.onStateChange(this, state, data);
	}
	
	/**getter & setter**/

	public void setDefaultData(Object obj) {
		this.defaultData = obj;
	}

	public Object getDefaultData() {
		return this.defaultData;
	}
	
	private Object cacheGet(){
		Object ret = null;
		
		if(cacheTime > 0){
			if(memoryCache != null && memoryCache.containsKey(strUri)){
				ret = memoryCache.get(strUri);
			}
			
			// The file cache is tried when the memory cache misses or holds null for the key.
			if (ret == null && fileCache != null && fileCache.containsKey(strUri)) {
				Input input = null;
				try {
					input = fileCache.streamGet(strUri, cacheTime);
					ret = deserialize(input);
					input.close();
					input = null;
				} catch (Exception e) {
					// Read or decode errors are only logged, and null is returned.
					Logger.e(getClass().getSimpleName(), "getDataFromFileCache>"
							+ e.toString());
				} finally {
					if (input != null) {
						try {
							input.close();
						} catch (Exception e) {
						}
						input = null;
					}
				}
			}
		}
		
		return ret;
	}
}
