/*
 * Delivers HttpTaskBase outcomes on the handler's thread by unpacking the HttpResult in obj and
 * calling onFailure, onCancel or onSuccess on its listener according to the message code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixrivan.http.HttpListener;

final class HttpResultHandler extends Handler {

	@Override
	public final void handleMessage(Message msg) {
		HttpResult res = (HttpResult) msg.obj;

		HttpTaskBase task = res.task;
		HttpListener listener = res.listener;
		Object content = res.result;

		switch (msg.what) {
		case HttpTaskBase.MSG_FAILURE:
			// fail
			listener.onFailure(task, content.toString());
			break;
		case HttpTaskBase.MSG_CANCEL:
			// cancel
			listener.onCancel(task);
			break;
		case HttpTaskBase.MSG_SUCCESS:
			// success
			listener.onSuccess(task, content);
			break;
		}
	}
}
