package com.ixrivan.http;

import com.ixrivan.io.Input;

import java.io.IOException;

/**
 * Callbacks of an HttpTask. onConnect runs on the task's worker thread with the response body and
 * returns the result; onSuccess, onFailure and onCancel run on the main thread.
 */
public interface HttpListener {

	void onCancel(HttpTask task);

	Object onConnect(HttpTask task, Input input) throws IOException;

	void onFailure(HttpTask task, String error);

	void onSuccess(HttpTask task, Object result);
}
