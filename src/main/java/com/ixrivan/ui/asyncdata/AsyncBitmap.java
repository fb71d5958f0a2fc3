/*
 * Loads a Bitmap for a URI, either by downloading it with an HTTP GET task or by reading an
 * installed package's application icon, and reports the outcome through the inherited success and
 * failure methods. asyncLoad, cancel, doCancel and retry each pick their branch from the URI
 * scheme and act on the task field that scheme uses. For http, onConnect stores the response in
 * the file cache when one is set, reads that copy back and decodes it with deserialize.
 * deserialize decodes twice: once for the size only, to choose a sample size near 300 pixels, and
 * once for the pixels.
 */
package com.ixrivan.ui.asyncdata;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.AsyncTask;

import com.google.chinese.ly.util.Logger;
import com.ixrivan.cache.FileCache;
import com.ixrivan.comm.ENV;
import com.ixrivan.http.HttpListener;
import com.ixrivan.http.HttpTask;
import com.ixrivan.io.Input;
import com.ixrivan.io.Output;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 从http 或者 package 获取 bitmap图片
 */
public class AsyncBitmap extends AsyncData {

	private static final String TAG = "AsyncBitmap";

	/**
	 * Set by asyncLoadFromHttp and kept so that cancel, doCancel and retry can reach the running
	 * download; it is null until an http load starts.
	 */
	private HttpTask httpTask = null;
	/**
	 * cancel and retry use this task only under the package scheme, and only while it is non-null.
	 */
	private AsyncTask<Void, Integer, Object> loadAsyncTask = null;

	/**
	 * sdcard:///com.example/temp/logo.png
	 * context://
	 * 
	 * @param strUri : 资源定位符
	 * */
	public AsyncBitmap(String strUri, FileCache fileCache) {
		// No memory cache is passed, and the cache time is CACHE_TIME_FOREVER, the longest one
		// AsyncData defines.
		super(strUri, null, fileCache, CACHE_TIME_FOREVER);
	}

	/**
	 * 异步获取Bitmap：下载文件，写入fileCache，再读取并deserialize()
	 */
	@Override
	protected void asyncLoad() {
		// If the URI has no scheme, getScheme returns null and the equals call below throws;
		// getAsyncData catches that and reports it as a failure.
		String scheme = uri.getScheme();

		// For the assets, context and sdcard schemes, no load starts here.
		if (scheme.equals(SCHEME_ASSERT) || scheme.equals(SCHEME_CONTEXT)) {
		} else if (scheme.equals(SCHEME_HTTP)) {
			asyncLoadFromHttp();
		} else if (scheme.equals(SCHEME_SDCARD)) {
		} else if (scheme.equals(SCHEME_PACKAGE)) {
			asyncLoadFromPackage();
		}
	}

	/**
	 * Unlike doCancel, this also cancels loadAsyncTask for the package scheme.
	 */
	@Override
	public void cancel() {
		String scheme = uri.getScheme();

		if (scheme.equals(SCHEME_ASSERT) || scheme.equals(SCHEME_CONTEXT)) {

		} else if (scheme.equals(SCHEME_HTTP)) {
			if (httpTask != null) {
				httpTask.cancel();
			}
		} else if (scheme.equals(SCHEME_SDCARD)) {

		} else if (scheme.equals(SCHEME_PACKAGE)) {
			if (loadAsyncTask != null) {
				loadAsyncTask.cancel(true);
			}
		}
	}

	/**
	 * 异步方式 从http下载
	 */
	private void asyncLoadFromHttp() {
		// onConnect returns the decoded bitmap or throws; onFailure and onSuccess forward to the
		// inherited failure and success methods.
		httpTask = HttpTask.newHttpGetTask(strUri, new HttpListener() {

			@Override
			public void onCancel(HttpTask http) {
				Logger.e(AsyncBitmap.TAG, "onCancel");
			}

			@Override
			public Object onConnect(HttpTask http, Input respInputStream)
					throws IOException {
				Logger.e(AsyncBitmap.TAG, "onConnect");
				Object ret = null;

				if (fileCache != null) {
					Output output = null;
					Input input = null;
					try {
						// The response is written to the cache and closed first, and then the
						// stored copy is read back with cacheTime and decoded, so the bitmap comes
						// from the cached file.
						output = fileCache.streamPut(strUri);
						output.writeInputStream(respInputStream);
						output.flush();
						output.close();

						input = fileCache.streamGet(strUri, cacheTime);
						ret = deserialize(input);
						input.close();
					} catch (Exception ex) {
						throw ex;
					} finally {
						// This second close runs even after the close above, and any error it
						// raises is swallowed.
						if (output != null) {
							try {
								output.close();
							} catch (Exception e) {
							}
						}

						if (input != null) {
							try {
								input.close();
							} catch (Exception e) {
							}
						}
					}
				} else {
					// With no file cache, the bitmap is decoded straight from the response stream.
					ret = deserialize(respInputStream);
				}

				if (ret != null) {
					return ret;
				} else {
					// BitmapFactory returns null for data it cannot decode; that case becomes an
					// exception, and sneakyThrow lets a checked Exception pass through a method
					// that declares only IOException.
					throw sneakyThrow(new Exception("can`t load from http:" + strUri));
				}

			}

			@Override
			public void onFailure(HttpTask http, String ret) {
				Logger.e(AsyncBitmap.TAG, "onFailure:" + ret);
				AsyncBitmap.this.failure(ret);
			}

			@Override
			public void onSuccess(HttpTask http, Object ret) {
				Logger.e(AsyncBitmap.TAG, "onSuccess");

				AsyncBitmap.this.success(STATE_ASYNC, ret);
			}

		});
		httpTask.execute();
	}

	/**
	 * This variant reuses an existing httpTask, reports STATE_CANCEL on cancel, and also puts each
	 * decoded bitmap into memoryCache when one is set.
	 */
	private void asyncLoadFromHttp(final AsyncListener asyncListener) {
		if (httpTask == null) {
			httpTask = HttpTask.newHttpGetTask(strUri, new HttpListener() {

				@Override
				public void onCancel(HttpTask http) {
					Logger.e(AsyncBitmap.TAG, "onCancel");
					stateChange(STATE_CANCEL, null);
				}

				@Override
				public Object onConnect(HttpTask http, Input respInputStream)
						throws IOException {
					Logger.e(AsyncBitmap.TAG, "onConnect");
					Object ret = null;

					if (fileCache != null) {
						Output output = null;
						Input input = null;
						try {
							output = fileCache.streamPut(strUri);
							output.writeInputStream(respInputStream);
							output.flush();
							output.close();

							input = fileCache.streamGet(strUri, cacheTime);
							ret = deserialize(input);
							input.close();
						} catch (Exception ex) {
							throw ex;
						} finally {
							if (output != null) {
								try {
									output.close();
								} catch (Exception e) {
								}
							}

							if (input != null) {
								try {
									input.close();
								} catch (Exception e) {
								}
							}
						}
					} else {
						ret = deserialize(respInputStream);
					}

					if (ret != null) {
						if (memoryCache != null) {
							// The key is strUri, the same key cacheGet looks up.
							memoryCache.put(strUri, ret);
						}
						return ret;
					} else {
						throw sneakyThrow(new Exception("can`t load from http:" + strUri));
					}
				}

				@Override
				public void onFailure(HttpTask http, String ret) {
					Logger.e(AsyncBitmap.TAG, "onFailure:" + ret);
					AsyncBitmap.this.failure(ret);
				}

				@Override
				public void onSuccess(HttpTask http, Object ret) {
					Logger.e(AsyncBitmap.TAG, "onSuccess");

					AsyncBitmap.this.success(STATE_ASYNC, ret);
				}

			});
		}

		httpTask.execute();
	}

	/**
	 * Runs synchronously on the calling thread, unlike the http path: the host names the package,
	 * and that package's icon resource is decoded.
	 */
	private void asyncLoadFromPackage() {
		InputStream is = null;
		try {
			String pkg = uri.getHost();
			PackageManager pm = ENV.getContext().getPackageManager();
			// If the package is not installed this throws, and the catch below turns that into
			// failure.
			ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
			Resources res = pm.getResourcesForApplication(pkg);
			is = res.openRawResource(ai.icon);

			Bitmap bitmap = BitmapFactory.decodeStream(is);
			// 2 is STATE_ASYNC; decodeStream may return null, and that null is passed on as the
			// data.
			this.success(2, bitmap);
		} catch (Exception e) {
			this.failure(e.toString());
		} finally {
			if (is != null) {
				try {
					is.close();
					is = null;
				} catch (Exception e) {
				}
			}
		}

	}

	/**
	 * Reads the whole stream into memory in 1 KB chunks until read returns -1; it does not close
	 * the stream.
	 */
	private byte[] getBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int readBytes = 0;
		byte[] buf = new byte[1024];

		while ((readBytes = in.read(buf, 0, buf.length)) != -1) {
			out.write(buf, 0, readBytes);
			out.flush();
		}
		return out.toByteArray();
	}

	/**
	 * 处理缓存文件
	 * 
	 * @param input
	 * 
	 * @return Bitmap
	 * */
	@Override
	protected Object deserialize(Input input) throws IOException {
		// The bytes are buffered because the image is decoded twice, and a stream can be read only
		// once.
		byte[] buf = getBytes(input);
		Options options = new Options();

		// Decode
		options.inJustDecodeBounds = true;
		// Bounds-only mode fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeByteArray(buf, 0, buf.length, options);

		int height = options.outHeight;
		// Each side is divided by 300 and the larger quotient wins: 1200x900 gives 4 and 3, so 4,
		// and the image decodes at about 300x225.
		int ratio = (int) ((((float) options.outWidth) / 300.0f));
		int temp = (int) (((float) height) / 300.0f);

		ratio = ratio > temp ? ratio : temp;
		// Images under 300 pixels on both sides, and unreadable bounds (-1), give 0, which becomes
		// 1, meaning full size.
		ratio = ratio > 0 ? ratio : 1;

		// A fresh Options object keeps the bounds-only flag and out fields from the first pass
		// from carrying into the real decode.
		options = new Options();
		options.inJustDecodeBounds = false;
		// Android's decoder rounds a non-power-of-two sample size down to a power of two.
		options.inSampleSize = ratio;

		Bitmap bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length,
				options);

		input.close();

		return bitmap;
	}

	/**
	 * 取消
	 * */
	@Override
	protected void doCancel() {
		// Only the http download is cancelled here; the other schemes do nothing.
		String scheme = uri.getScheme();

		if (scheme.equals(SCHEME_ASSERT) || scheme.equals(SCHEME_CONTEXT)) {

		} else if (scheme.equals(SCHEME_HTTP)) {
			if (httpTask != null) {
				httpTask.cancel();
			}
		} else if (scheme.equals(SCHEME_SDCARD)) {

		} else if (scheme.equals(SCHEME_PACKAGE)) {

		}

	}

	/**
	 * The running task is cancelled and restarted, and then STATE_RETRY is reported to the
	 * listener whatever the scheme.
	 */
	@Override
	public void retry() {
		String scheme = uri.getScheme();

		if (scheme.equals(SCHEME_ASSERT) || scheme.equals(SCHEME_CONTEXT)) {

		} else if (scheme.equals(SCHEME_HTTP)) {
			if (httpTask != null) {
				httpTask.cancel();
				httpTask.retry();
			}
		} else if (scheme.equals(SCHEME_SDCARD)) {

		} else if (scheme.equals(SCHEME_PACKAGE)) {
			if (loadAsyncTask != null) {
				loadAsyncTask.cancel(true);
				loadAsyncTask.execute(new Void[0]);
			}
		}

		this.stateChange(STATE_RETRY, null);
	}

	/** 抛出未在方法签名中声明的受检异常 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown unchanged; the
		// RuntimeException return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}

}
