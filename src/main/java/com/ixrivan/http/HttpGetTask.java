package com.ixrivan.http;

import com.ixrivan.io.Input;

import unnamed.HttpTaskBase;

/**
 * GET: the body goes to onConnect on the pool thread, the outcome to the listener on the main
 * thread unless the task was cancelled meanwhile.
 */
final class HttpGetTask extends HttpTaskBase {

	HttpGetTask(String url, HttpListener listener) {
		super(url, listener);
	}

	@Override
	protected void runTask() {
		if (connection == null || cancelled) {
			return;
		}
		try {
			final Object content = listener.onConnect(this, new Input(connection.getInputStream()));
			if (!cancelled) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(HttpGetTask.this, content);
					}
				});
			}
		} catch (final Exception e) {
			if (!cancelled) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(HttpGetTask.this, e.toString());
					}
				});
			}
		} finally {
			connection.disconnect();
		}
	}
}
