package com.ixtaza.http;

import android.os.Handler;
import android.os.Looper;

import com.ixtaza.io.CacheReader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads one url on a pool thread: create() for a GET, post() for a POST whose body is written to
 * the HttpConnection's output stream before start(). The body of the reply goes to the callback's
 * onConnect on that thread; the outcome is posted to the main thread, and nothing but onCancel
 * is delivered once cancel() has been called.
 */
public class HttpLoader implements Runnable {

	private static ExecutorService executor = Executors.newFixedThreadPool(4);
	private static Handler handler = new Handler(Looper.getMainLooper());

	protected final String url;
	protected final HttpCallback callback;
	private volatile boolean cancelled;
	private volatile HttpURLConnection connection;

	HttpLoader(String url, HttpCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	public static HttpLoader create(String url, HttpCallback callback) {
		return new HttpLoader(url, callback);
	}

	public static HttpConnection post(String url, HttpCallback callback) {
		return new HttpConnection(url, callback);
	}

	public void start() {
		cancelled = false;
		executor.execute(this);
	}

	public void cancel() {
		cancelled = true;
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onCancel();
			}
		});
	}

	/**
	 * Sets up the request before it is sent; a GET has nothing to add.
	 */
	protected void prepare(HttpURLConnection conn) throws IOException {
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			connection = conn;
			if (cancelled) {
				return;
			}
			prepare(conn);
			CacheReader reader = new CacheReader(conn.getInputStream());
			final Object result;
			try {
				result = callback.onConnect(reader);
			} finally {
				reader.close();
			}
			if (!cancelled) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onSuccess(result);
					}
				});
			}
		} catch (final Exception e) {
			if (!cancelled) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onFailure(e.toString());
					}
				});
			}
		} finally {
			connection = null;
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
