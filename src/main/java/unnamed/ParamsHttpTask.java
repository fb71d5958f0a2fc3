package unnamed;

import com.ixrivan.http.HttpListener;
import com.ixrivan.io.Input;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts its parameters as an url-encoded form and hands the response to the listener's onConnect
 * on the pool thread; the outcome reaches the listener on the main thread.
 */
public class ParamsHttpTask extends HttpTaskBase {

	private final Map<String, String> params;

	public ParamsHttpTask(String url, Map<String, String> params, HttpListener listener) {
		super(url, listener);
		this.params = params;
	}

	@Override
	protected void runTask() {
		if (connection == null || cancelled) {
			return;
		}
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			Object content = listener.onConnect(this, new Input(connection.getInputStream()));
			if (!cancelled) {
				handler.obtainMessage(MSG_SUCCESS, new HttpResult(this, listener, content)).sendToTarget();
			}
		} catch (Exception e) {
			if (!cancelled) {
				handler.obtainMessage(MSG_FAILURE, new HttpResult(this, listener, e)).sendToTarget();
			}
		} finally {
			connection.disconnect();
		}
	}
}
