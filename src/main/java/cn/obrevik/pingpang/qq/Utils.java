/*
 * Provides signing helpers. getRandomString returns length characters, each drawn from the letters
 * a to i, so a length of 0 gives an empty string. getSignature computes an HMAC-SHA1 of basestring
 * keyed by s and returns it Base64-encoded.
 */
package cn.obrevik.pingpang.qq;

import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

	public static String CODE="";
	public static String Content="";
	public static String getRandomString(int length){ 
	    //length表示生成字符串的长度  
	    String base = "abcdefghi";     
	    SecureRandom random = new SecureRandom();     
	    StringBuffer sb = new StringBuffer();     
	    for (int i = 0; i < length; i++) {     
	        int number = random.nextInt(base.length());     
	        sb.append(base.charAt(number));     
	    }     
	    return sb.toString();     
	 }
	
	public static String getSignature(String basestring,String s){
		String signature;
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			// Both the key and the base string use the platform default charset.
			mac.init(new SecretKeySpec(s.getBytes(), "HmacSHA1"));
			signature = Base64Encoder.encode(mac.doFinal(basestring
					.getBytes()));
			return signature;
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		}
	}
}
