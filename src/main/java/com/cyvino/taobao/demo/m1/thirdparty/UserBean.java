/*
 * App-side user record built from a provider sign-in: the provider's user id, nick, sex, avatar
 * and type tag, plus the AuthorizeInfo that produced it. Sex and type hold the string constants
 * declared here rather than raw provider values, so callers compare against the SEX_ and TYPE_
 * constants.
 */
package com.cyvino.taobao.demo.m1.thirdparty;

import java.io.Serializable;

/**
 * 在项目内代表一个用户的信息bean
 */
public class UserBean implements Serializable {

    // 以下的type，为了在项目内对第三方账号所使用的
    public static final String TYPE_TAOBAO = "taobao";
    public static final String TYPE_WEIBO = "xinlang";
    public static final String TYPE_TQQ = "tengxun";
    public static final String TYPE_RENREN = "renren";

    // 以下的sex，是使用项目内的格式的相应名词
    public static final String SEX_MALE = "male";
    public static final String SEX_FEMALE = "female";
    public static final String SEX_UNKNOWN = "unknown";

    private String appUserid; // 用户在第三方应用内的id
    private String appNickname;
    /**
     * Starts as SEX_UNKNOWN, so a bean whose sex was never set still reads as unknown rather than
     * null.
     */
    private String appSex = SEX_UNKNOWN;
    private String appType; // 网络类型, 新浪，腾讯或淘宝
    private String appIcon = null;
    private String appClientusernum = null;
    /**
     * Carries the tokens along with the profile; TaobaoApi copies the sign-in AuthorizeInfo here
     * before handing the bean to AuthListener.
     */
    private AuthorizeInfo authorizeInfo;
    private boolean isNew; // 是否是用户在本地的新用户

    public String getAppClientusernum() {
        return appClientusernum;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppNickname() {
        return appNickname;
    }

    public String getAppSex() {
        return appSex;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppUserid() {
        return appUserid;
    }

    public AuthorizeInfo getAuthorizeInfo() {
        return authorizeInfo;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setAppClientusernum(String appClientusernum) {
        this.appClientusernum = appClientusernum;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppNickname(String appNickname) {
        this.appNickname = appNickname;
    }

    /**
     * Accepts any string; TaobaoApi passes only SEX_ constants, mapping m and f and sending
     * anything else to unknown.
     */
    public void setAppSex(String appSex) {
        this.appSex = appSex;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppUserid(String appUserid) {
        this.appUserid = appUserid;
    }

    public void setAuthorizeInfo(AuthorizeInfo authorizeInfo) {
        this.authorizeInfo = authorizeInfo;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * Leaves out appClientusernum and isNew, and embeds the full AuthorizeInfo string.
     */
    @Override
    public String toString() {
        return "UserBean [appUserid=" + appUserid + ", appNickname=" + appNickname + ", appType=" + appType
                + ", appSex=" + appSex + ", appIcon=" + appIcon + ", authorizeInfo=" + authorizeInfo + "]";
    }

}
