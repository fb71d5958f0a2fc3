package com.nordalia.utils;

import com.app.util.TextUtil2;

public class TextUtil {

	/**
	 * Keeps at most length full-width characters of source (an ASCII character counts as half of
	 * one) and adds suffix when something was cut; null gives "". TextUtil2.truncate is the
	 * same with a length of 10.
	 */
	public static String truncate2(String source, int length, String suffix) {
		return TextUtil2.truncate(source, length * 2, suffix);
	}
}
