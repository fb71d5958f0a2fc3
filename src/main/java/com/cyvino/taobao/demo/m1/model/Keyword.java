/*
 * Serializable bean for a keyword entry: a long id, its text value and a click count, with
 * getters, setters and a toString; the fields are declared after the methods.
 */
package com.cyvino.taobao.demo.m1.model;

import java.io.Serializable;

/**
 * 关键词
 *
 */
@SuppressWarnings("serial")
public class Keyword implements Serializable {

    public int getAppClicktimes() {
        return appClicktimes;
    }

    public long getAppId() {
        return appId;
    }

    public String getAppValue() {
        return appValue;
    }

    public void setAppClicktimes(int appClicktimes) {
        this.appClicktimes = appClicktimes;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setAppValue(String appValue) {
        this.appValue = appValue;
    }

    @Override
    public String toString() {
        return "Keyword [appId=" + appId + ", appValue=" + appValue + ", appClicktimes=" + appClicktimes + "]";
    }

    private long appId;
    
    private String appValue;
    
    /**
     * Stays 0 until setAppClicktimes is called.
     */
    private int appClicktimes;
}
