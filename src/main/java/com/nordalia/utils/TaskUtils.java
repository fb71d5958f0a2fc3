package com.nordalia.utils;

import android.os.AsyncTask;

public class TaskUtils {

	/**
	 * Cancels the task, interrupting its thread if it is running. A null task is left alone.
	 */
	public static void cancelTaskInterrupt(AsyncTask<?, ?, ?> task) {
		if (task != null) {
			task.cancel(true);
		}
	}
}
