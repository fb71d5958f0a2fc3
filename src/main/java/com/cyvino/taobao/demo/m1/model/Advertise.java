/*
 * Holds one advertise entry as a serializable bean of plain fields with getters and setters, plus
 * the string constants typeNews, typeImage and typeMessage for three kinds of entry; nothing here
 * checks appType against them.
 */
package com.cyvino.taobao.demo.m1.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 广告信息
 *
 */
public class Advertise implements Serializable {
    
    //新闻
    public static final String typeNews = "news";
    
    //图片推广
    public static final String typeImage = "image";
    
    //消息
    public static final String typeMessage = "message";
    
    /**
     * A fixed serial version keeps Java serialization matching stored or passed instances while
     * the field set is unchanged, rather than using a computed value that shifts whenever members
     * change.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * appIsclickout and appIsunionproduct are plain flags with is-prefixed getters; both stay
     * false until set.
     */
    private boolean appIsclickout;
    
    private String appHtmlurl;
    
    private String appTitle;
    
    private String appOutpicurl;
    
    private int appId;
    
    private boolean appIsunionproduct;
    
    private String appContent;
    
    private String appType;
    
    /**
     * date and appAddtime are kept apart: date is a Date, appAddtime stays a String, and neither
     * setter fills the other.
     */
    private Date date;
    
    private String appAddtime;

    public String getAppAddtime() {
        return appAddtime;
    }

    public String getAppContent() {
        return appContent;
    }

    public String getAppHtmlurl() {
        return appHtmlurl;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppOutpicurl() {
        return appOutpicurl;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getAppType() {
        return appType;
    }

    public Date getDate() {
        return date;
    }

    public boolean isAppIsclickout() {
        return appIsclickout;
    }

    public boolean isAppIsunionproduct() {
        return appIsunionproduct;
    }

    public void setAppAddtime(String appAddtime) {
        this.appAddtime = appAddtime;
    }

    public void setAppContent(String appContent) {
        this.appContent = appContent;
    }

    public void setAppHtmlurl(String appHtmlurl) {
        this.appHtmlurl = appHtmlurl;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppIsclickout(boolean appIsclickout) {
        this.appIsclickout = appIsclickout;
    }

    public void setAppIsunionproduct(boolean appIsunionproduct) {
        this.appIsunionproduct = appIsunionproduct;
    }

    public void setAppOutpicurl(String appOutpicurl) {
        this.appOutpicurl = appOutpicurl;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // Lists every field except appAddtime, so a logged instance does not show the add time
        // string.
        return "Advertise [appIsclickout=" + appIsclickout + ", appHtmlurl=" + appHtmlurl + ", appTitle=" + appTitle
                + ", appOutpicurl=" + appOutpicurl + ", appId=" + appId + ", appIsunionproduct=" + appIsunionproduct
                + ", appContent=" + appContent + ", appType=" + appType + ", date=" + date + "]";
    }

}
