/*
 * Stand-in for the Sina weibo Android SDK (com.weibo.net): the ordered parameters of one call.
 */
package com.weibo.net;

import java.util.ArrayList;
import java.util.List;

public class WeiboParameters {

	List<String> keys = new ArrayList<String>();
	List<String> values = new ArrayList<String>();

	public void add(String key, String value) {
		keys.add(key);
		values.add(value);
	}
}
