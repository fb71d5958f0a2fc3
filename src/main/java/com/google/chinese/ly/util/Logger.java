package com.google.chinese.ly.util;

import android.util.Log;

/**
 * Static log calls for the whole app: d/e/i/v go to android.util.Log under the given tag, print
 * writes one line to standard output.
 */
public class Logger {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void print(String msg) {
		System.out.println(msg);
	}
}
