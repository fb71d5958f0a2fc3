package com.ixtaza.bitmap;

public interface StateListener {
	/**
	 * Called when the state of the task has changed.
	 *
	 * @param task
	 *            The Task whose state has changed.
	 */
	public void onStateChange(CacheableTask task, int state, Object data, Object obj);
}
