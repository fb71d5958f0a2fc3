package com.ixrivan.http;

/**
 * An http request run on a worker thread; unnamed.HttpTaskBase holds the common machinery
 * (thread pool, connection, main-thread delivery) and its subclasses send the request.
 */
public abstract class HttpTask implements Runnable {

	protected String url;

	protected HttpTask(String url, HttpListener listener) {
		this.url = url;
	}

	/**
	 * A GET of url whose body goes to the listener's onConnect.
	 */
	public static HttpTask newHttpGetTask(String url, HttpListener listener) {
		return new HttpGetTask(url, listener);
	}

	public abstract void addRequestProperty(String field, String newValue);

	public abstract void cancel();

	public abstract void execute();

	public abstract String getUrl();

	protected abstract void init();

	public abstract void retry();

	@Override
	public abstract void run();

	protected abstract void runTask();
}
