package cn.obrevik.advertise.sdk.util;

import java.security.MessageDigest;

/**
 * 安全验证工具类
 *
 */
public final class Md5Util {

	/**
	 * MD5
	 * @param plain
	 * @return String
	 */
	public static String md5(String plain) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(plain.getBytes("utf8"));
			byte[] bytes = digest.digest();
			StringBuffer buffer = new StringBuffer("");
			for (int i = 0; i < bytes.length; i++) {
				int value = bytes[i];
				if (value < 0) {
					value += 256;
				}
				if (value < 16) {
					buffer.append("0");
				}
				buffer.append(Integer.toHexString(value));
			}
			return buffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
