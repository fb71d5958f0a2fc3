package unnamed;

import com.ixrivan.http.HttpListener;

/**
 * Http访问结果.
 * <p>
 * 携带Http访问的HttpTask 对象和HttpListener对象.
 * </p>
 */
public class HttpResult {

	/** HttpTask 对象. */
	public final HttpTaskBase task;
	/** HttpListener对象. */
	public final HttpListener listener;
	/** Http访问的结果. */
	public final Object result;

	/**
	 * 构造Http访问结果.
	 * 
	 * @param task
	 *            HttpTask对象
	 * @param listener
	 *            HttpListener对象
	 * @param result
	 *            访问结果
	 */
	HttpResult(HttpTaskBase task, HttpListener listener, Object result) {
		// result holds the exception for a failure, null for a cancel, and the response content
		// for a success.
		this.task = task;
		this.listener = listener;
		this.result = result;
	}
}
