/*
 * Holds the parameters of an OAuth 1.0 request signed with HMAC-SHA1. Token, token secret and
 * verifier are static, so one value is shared by every instance and outlives each new object from
 * getInstance, while consumer key, secret, nonce, timestamp and signature belong to each instance.
 */
package cn.obrevik.pingpang.qq;

import java.io.Serializable;

public class Oauth implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * setOauth_token writes this static field too, even though it is called on an instance.
	 */
	public static String oauth_token = null;
	public static String oauth_token_secret = null;
	public static String oauth_verifier = null;

	public String oauth_consumer_key = null;
	public String oauth_consumer_secret = null;
	public String oauth_nonce = null;
	public String oauth_timestamp = null;
	public String oauth_signature_method = null;
	public String oauth_signature = null;
	public String oauth_version = null;
	public String oauth_callback = null;
	public boolean status = false;

	public Oauth(String consumer_key, String consumer_secret) {
		// This is the four-letter text null sent as the callback value, not a null reference.
		this.oauth_callback = "null";
		this.oauth_version = "1.0";
		this.oauth_signature_method = "HMAC-SHA1";
		this.oauth_consumer_key = consumer_key;
		this.oauth_consumer_secret = consumer_secret;
	}

	public static Oauth getInstance(String s1, String s2) {
		Oauth oauth = new Oauth(s1,s2);
		return oauth;
	}

	public String getOauth_token() {
		return oauth_token;
	}

	public void setOauth_token(String oauth_token) {
		Oauth.oauth_token = oauth_token;
	}

	@Override
	public String toString() {
		// The static token fields are left out of this output.
		return "Oauth [oauth_consumer_key=" + oauth_consumer_key
				+ ", oauth_consumer_secret=" + oauth_consumer_secret
				+ ", oauth_nonce=" + oauth_nonce + ", oauth_timestamp="
				+ oauth_timestamp + ", oauth_signature_method="
				+ oauth_signature_method + ", oauth_signature="
				+ oauth_signature + ", oauth_version=" + oauth_version
				+ ", oauth_callback=" + oauth_callback + ", status=" + status
				+ "]";
	}

}
