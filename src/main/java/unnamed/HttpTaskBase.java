/*
 * Base class for asynchronous HTTP tasks. execute queues the task on a shared pool of 8 threads,
 * and run creates the connection in init before calling the subclass's runTask. Outcomes are
 * posted as HttpResult messages to one static HttpResultHandler, which calls the listener back on
 * its looper's thread.
 */
package unnamed;

import android.os.Handler;

import com.ixrivan.http.HttpListener;
import com.ixrivan.http.HttpTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * http 任务. 提供http异步访问的支持.
 */
public abstract class HttpTaskBase extends HttpTask {

	protected static final int MSG_FAILURE = 1;
	protected static final int MSG_CANCEL = 2;
	protected static final int MSG_SUCCESS = 3;

	protected static Handler handler = new HttpResultHandler();
	private static ExecutorService executor;
	static {
		// These are set once when the class loads and apply process-wide: keep-alive is turned off
		// and the default connect and read timeouts are 10 seconds.
		System.setProperty("http.keepAlive", "false");
		System.setProperty("sun.net.client.defaultConnectTimeout", "10000");
		System.setProperty("sun.net.client.defaultReadTimeout", "10000");
		executor = Executors.newFixedThreadPool(8);
	}

	public static ParamsHttpTask create(String url, Map<String, String> params,
			HttpListener listener) {
		return new ParamsHttpTask(url, params, listener);
	}

	protected HttpURLConnection connection;

	protected HttpListener listener;

	protected boolean cancelled;

	protected boolean running;

	protected HttpTaskBase(String url, HttpListener listener) {
		super(url, listener);
		this.listener = listener;
	}

	@Override
	public void addRequestProperty(String field, String newValue) {
		// Works only after init has created the connection, for example from within runTask.
		connection.addRequestProperty(field, newValue);
	}

	@Override
	public void cancel() {
		// Sets the flag and posts a cancel callback. The connection is not closed or interrupted
		// here.
		cancelled = true;
		HttpResult res = new HttpResult(HttpTaskBase.this, HttpTaskBase.this.listener, null);
		handler.obtainMessage(MSG_CANCEL, res).sendToTarget();
	}

	@Override
	public void execute() {
		if (running) {
			throw new IllegalStateException(
					"Cannot execute http task,it`s already running.");
		}
		cancelled = false;
		// Rejected only while run is in progress. Once run clears running, the same task can be
		// queued again, which retry relies on.
		executor.execute(this);
	}

	@Override
	public String getUrl() {
		return connection.getURL().toString();
	}

	@Override
	protected void init() {
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setInstanceFollowRedirects(true);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
		} catch (Exception e) {
			// A bad URL or a failure to open posts a failure carrying the exception, but run still
			// goes on to call runTask.
			HttpResult res = new HttpResult(HttpTaskBase.this, HttpTaskBase.this.listener, e);
			handler.obtainMessage(MSG_FAILURE, res).sendToTarget();
		}
	}

	/**
	 * 重试请求.
	 */
	@Override
	public void retry() {
		execute();
	}

	@Override
	public void run() {
		running = true;
		init();
		runTask();
		running = false;
	}

	@Override
	protected abstract void runTask();
}
