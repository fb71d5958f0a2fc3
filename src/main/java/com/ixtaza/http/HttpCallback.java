package com.ixtaza.http;

import com.ixtaza.io.CacheReader;

import java.io.IOException;

/**
 * Callbacks of an HttpLoader. onConnect runs on the loader's worker thread with the response body
 * and returns the result; onSuccess, onFailure and onCancel run on the main thread.
 */
public interface HttpCallback {

	Object onConnect(CacheReader reader) throws IOException;

	void onCancel();

	void onSuccess(Object result);

	void onFailure(String error);
}
