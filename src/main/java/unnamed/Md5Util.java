/*
 * Computes the MD5 of a string's UTF-8 bytes as 32 lowercase hex characters, and derives a
 * letters-only string from that hash.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5Util {

	public static String md5(String txt) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");

			digest.update(txt.getBytes("utf8"));

			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer("");
			for (int i = 0; i < messageDigest.length; i++) {
				// Bytes are signed, so negatives are shifted into 0..255 and values under 16 get a
				// leading zero: -1 becomes "ff" and 10 becomes "0a".
				int v = messageDigest[i];
				if (v < 0)
					v += 256;
				if (v < 16)
					hexString.append("0");
				hexString.append(Integer.toHexString(v));
			}
			return hexString.toString();
		} catch (Exception e) {
			// A null input also ends up here and gives the empty string.
			e.printStackTrace();
			return "";
		}
	}

	public static String removeDigits(String s) {
		// Keeps only the a-to-f characters of the hash, so the result is 0 to 32 characters long,
		// and an empty hash gives an empty result.
		String temp = md5(s);
		String result = "";
		for (int i = 0; i < temp.length(); i++) {
			if (temp.charAt(i) < '0' || temp.charAt(i) > '9')
				result += temp.charAt(i);
		}
		return result;
	}

}
