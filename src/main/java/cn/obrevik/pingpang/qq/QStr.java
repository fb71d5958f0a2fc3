package cn.obrevik.pingpang.qq;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QStr {

	/**
	 * OAuth percent-encoding (RFC 3986) of the UTF-8 bytes: only A-Z a-z 0-9 - . _ ~ stay as
	 * they are; null gives "".
	 */
	public static String encode(String s) {
		if (s == null) {
			return "";
		}
		try {
			return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A")
					.replace("%7E", "~");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
}
