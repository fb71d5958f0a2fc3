/*
 * Taobao-specific authorization record: it adds four more expiry values and separate
 * taobao_user_id and taobao_user_nick fields to AuthorizeInfo, with plain accessors. isEmpty is
 * overridden with the same token test, and toString uses its own layout. TaobaoApi creates it in
 * onComplete and stores it as mAuthorizeInfo.
 */
package com.cyvino.taobao.demo.m1.thirdparty.taobao;

import com.cyvino.taobao.demo.m1.thirdparty.AuthorizeInfo;

/**
 * 淘宝的AuthorizeInfo, 增加淘宝特有的字段.
 */
public class TaobaoAuthorizeInfo extends AuthorizeInfo {
    /**
     * These longs are 0 until a setter runs.
     */
    private long r1_expires_in;
    private long r2_expires_in;
    private long w1_expires_in;
    private long w2_expires_in;

    /**
     * Separate from the inherited user_id and user_nick; the setters here do not touch those, and
     * getUser_id still reads the base field.
     */
    private String taobao_user_id;
    private String taobao_user_nick;

    public long getR1_expires_in() {
        return r1_expires_in;
    }

    public long getR2_expires_in() {
        return r2_expires_in;
    }

    public String getTaobao_user_id() {
        return taobao_user_id;
    }

    public String getTaobao_user_nick() {
        return taobao_user_nick;
    }

    public long getW1_expires_in() {
        return w1_expires_in;
    }

    public long getW2_expires_in() {
        return w2_expires_in;
    }

    /**
     * Same test as the base class: false only when both access_token and refresh_token are
     * non-null.
     */
    @Override
    public boolean isEmpty() {
        return access_token == null || refresh_token == null;
    }

    public void setR1_expires_in(long r1_expires_in) {
        this.r1_expires_in = r1_expires_in;
    }

    public void setR2_expires_in(long r2_expires_in) {
        this.r2_expires_in = r2_expires_in;
    }

    public void setTaobao_user_id(String taobao_user_id) {
        this.taobao_user_id = taobao_user_id;
    }

    public void setTaobao_user_nick(String taobao_user_nick) {
        this.taobao_user_nick = taobao_user_nick;
    }

    public void setW1_expires_in(long w1_expires_in) {
        this.w1_expires_in = w1_expires_in;
    }

    public void setW2_expires_in(long w2_expires_in) {
        this.w2_expires_in = w2_expires_in;
    }

    /**
     * Labels itself AuthorizeResponse and prints the Taobao id and nick fields, but not the
     * inherited user_id, user_nick or access_token_secret; keep that in mind when reading logs.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AuthorizeResponse [access_token=");
        builder.append(access_token);
        builder.append(", token_type=");
        builder.append(token_type);
        builder.append(", expires_in=");
        builder.append(expires_in);
        builder.append(", refresh_token=");
        builder.append(refresh_token);
        builder.append(", re_expires_in=");
        builder.append(re_expires_in);
        builder.append(", r1_expires_in=");
        builder.append(r1_expires_in);
        builder.append(", r2_expires_in=");
        builder.append(r2_expires_in);
        builder.append(", w1_expires_in=");
        builder.append(w1_expires_in);
        builder.append(", w2_expires_in=");
        builder.append(w2_expires_in);
        builder.append(", taobao_user_id=");
        builder.append(taobao_user_id);
        builder.append(", taobao_user_nick=");
        builder.append(taobao_user_nick);
        builder.append("]");
        return builder.toString();
    }

}
