/*
 * Bridges an HTTP download into its owning BitmapLoadTask. onConnect receives the response stream
 * and turns it into a decoded bitmap, whose result the HTTP layer hands to onSuccess, and that
 * marks the task loaded with state 5. onFailure passes the error to the task's fail.
 */
package com.ixtaza.bitmap;

import android.util.Log;

import com.ixtaza.http.HttpCallback;
import com.ixtaza.io.CacheReader;
import com.ixtaza.io.CacheWriter;

import java.io.IOException;

/**
 * 负责回调传给HttpLoader的方法
 */
final class BitmapLoadCallback implements HttpCallback {

	final BitmapLoadTask owner;

	BitmapLoadCallback(BitmapLoadTask task) {
		this.owner = task;
	}

	@Override
	public final Object onConnect(CacheReader conenctResult) throws IOException {
		Log.i("AsyncBitmap", "onConnect");
		Object loadResult = null;
		// With a disk cache, the stream is first written to the cache in full and then read back
		// through openForRead. openForWrite has just indexed the url with the current time, so
		// this read sees an unexpired entry.
		if (owner.diskCache != null) {
			Log.v("AsyncBitmap", "写入文件缓存 uri: " + owner.url);
			CacheWriter writer = null;
			CacheReader reader = null;
			try {
				writer = owner.diskCache.openForWrite(owner.url);
				writer.putStream(conenctResult);
				writer.flush();
				writer.close();
				reader = owner.diskCache.openForRead(owner.url, owner.maxAge);
				loadResult = owner.loadFromCache(reader);
				reader.close();
			} catch (Exception e) {
				throw sneakyThrow(e);
			} finally {
				try {
					if (writer != null)
						writer.close();
				} catch (Exception e) {
				}
				try {
					if (reader != null)
						reader.close();
				} catch (Exception e) {
				}
			}
		} else {
			loadResult = owner.loadFromCache(conenctResult);
		}
		// A null decode, such as after an out-of-memory error during decoding, is reported as a
		// failure instead of a null success.
		if (loadResult == null) {
			throw sneakyThrow(new Exception("can`t load from http:" + owner.url));
		}
		return loadResult;
	}

	@Override
	public final void onCancel() {
		Log.i("AsyncBitmap", "onCancel");
	}

	@Override
	public final void onSuccess(Object result) {
		Log.i("AsyncBitmap", "onSuccess");
		owner.setResult(5, result);
	}

	@Override
	public final void onFailure(String error) {
		Log.e("AsyncBitmap", "onFailure:" + error);
		owner.fail(error);
	}

	/**
	 * 不经声明抛出任意异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked exception leave without a throws clause. This method
		// always throws, so the caller's throw exists only to tell the compiler that the statement
		// ends the flow.
		throw (T) thrown;
	}

}
