package cn.obrevik.pingpang.qq;

public class Base64Encoder {

	/**
	 * Standard Base64 (with padding, no line breaks), as OAuth HMAC-SHA1 signatures are sent.
	 */
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
