/*
 * Holds the tokens, expiry values and provider user id and nick produced by sign-in. The fields
 * are protected, so subclasses such as TaobaoAuthorizeInfo read them directly. Being Serializable,
 * it can travel inside a UserBean.
 */
package com.cyvino.taobao.demo.m1.thirdparty;

import java.io.Serializable;

public class AuthorizeInfo implements Serializable {

    protected String token_type;
    protected String access_token;
    protected String access_token_secret;
    /**
     * Stored as given; TaobaoApi fills it by parsing the expires_in string from the sign-in
     * result, and it stays 0 when that parse fails.
     */
    protected long expires_in;
    protected String refresh_token;
    protected long re_expires_in;

    protected String user_id;
    protected String user_nick;

    public String getAccess_token() {
        return access_token;
    }

    public String getAccess_token_secret() {
        return access_token_secret;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public long getRe_expires_in() {
        return re_expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    /**
     * True when either token is missing: access token "abc" with refresh token null gives true,
     * and only both set gives false. Expiry and the other fields are not checked.
     */
    public boolean isEmpty() {
        return access_token == null || refresh_token == null;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAccess_token_secret(String access_token_secret) {
        this.access_token_secret = access_token_secret;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setRe_expires_in(long re_expires_in) {
        this.re_expires_in = re_expires_in;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    /**
     * Lists all eight fields in declaration order, token values included.
     */
    @Override
    public String toString() {
        return "AuthorizeInfo [token_type=" + token_type + ", access_token=" + access_token + ", access_token_secret="
                + access_token_secret + ", expires_in=" + expires_in + ", refresh_token=" + refresh_token
                + ", re_expires_in=" + re_expires_in + ", user_id=" + user_id + ", user_nick=" + user_nick + "]";
    }

}
