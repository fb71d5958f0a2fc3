/*
 * Base class for a load job that reports its progress through a StateListener. run first reuses
 * data already held, then tries an unexpired disk-cache entry through loadFromCache, and otherwise
 * calls start, which invokes the subclass's execute. Subclasses finish by calling setResult or
 * fail. Every state change goes to the listener together with the argument given to run.
 */
package com.ixtaza.bitmap;

import android.net.Uri;
import android.util.Log;

import com.ixtaza.io.CacheReader;
import com.ixtaza.storage.DiskCache;

import java.io.IOException;

public abstract class CacheableTask {
	public String url;
	protected Uri uri;
	public DiskCache diskCache;
	public long maxAge;
	// 0 未加载, 1 加载中, 2 已有数据, 3 来自缓存, 4 失败, 5 加载成功
	private int state;
	protected Object data;
	protected StateListener listener;
	protected Object listenerArg;
	protected Object cachedResult;

	/**
	 *
	 * @param url
	 *            资源地址
	 * @param cache
	 *            来自网络的文件可供检索
	 * @param timeout
	 *            to enable this feature, timeout must > zero
	 */
	public CacheableTask(String url, DiskCache cache, long timeout) {
		this.url = url;
		this.uri = Uri.parse(url);
		this.diskCache = cache;
		this.maxAge = timeout;
		state = 0;
		data = null;
	}

	/**
	 * 实现此方法，将从cacheReader中读取出myTask特定的对象
	 *
	 * @return 读取出的对象
	 */
	protected abstract Object loadFromCache(CacheReader cacheReader) throws IOException;

	protected abstract void execute();

	protected abstract void onCancel();

	public final void setResult(int result, Object data) {
		this.data = data;
		this.setState(result, data);
	}

	private void setState(int state, Object data) {
		this.state = state;
		// Every state change calls the listener when one is set.
		if (listener != null)
			listener.onStateChange(this, state, data, listenerArg);
	}

	/**
	 * The guard stops a task that is already loading (state 1) from running execute twice. An
	 * exception thrown directly by execute becomes state 4.
	 */
	private void start() {
		if (state != 1) {
			setState(1, cachedResult);
			try {
				this.execute();
			} catch (Exception e) {
				fail(e.toString());
			}

		}
	}

	public final void run(StateListener nullableListener, Object nullableObj) {
		this.listener = nullableListener;
		this.listenerArg = nullableObj;
		if (data != null) {
			setState(2, data);
		} else {
			// The disk is read only when maxAge is positive, the cache file exists and, through
			// isFresh, an index entry is present and not yet expired.
			if (diskCache != null && diskCache.contains(url) && maxAge > 0 && !diskCache.isFresh(url, maxAge)) {
				CacheReader reader = null;
				try {
					reader = diskCache.openForRead(url, maxAge);
					Object result = loadFromCache(reader);
					reader.close();
					setResult(3, result);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(this.getClass().getSimpleName(), e.toString());
					// Any failure to read or decode the cache falls back to loading from the
					// source.
					start();
				} finally {
					try {
						if (reader != null)
							reader.close();
					} catch (Exception e) {
					}
				}
			} else {
				start();
			}
		}
	}

	public final void fail(String causeMessage) {
		data = null;
		setState(4, causeMessage);
	}

	public final void cancel() {
		// State 4 reaches the listener before onCancel lets the subclass stop its work.
		fail("async task was canceled.");
		onCancel();
	}
}
