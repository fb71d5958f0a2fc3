/*
 * Holds four text properties, appType, appTitle, appContent and appAdvertiseid, with plain getters
 * and setters; each value starts null and is stored unchanged.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

/**
 * Unlike PushMessage it has no status, id or error message, so it cannot report success or failure
 * by itself.
 */
public class PushUserInfo implements Serializable {
    private String appType ;
    private String appTitle;
    private String appContent;
    private String appAdvertiseid;
	public String getAppAdvertiseid() {
		return appAdvertiseid;
	}
	public String getAppContent() {
		return appContent;
	}
	public String getAppTitle() {
		return appTitle;
	}
	public String getAppType() {
		return appType;
	}
	public void setAppAdvertiseid(String appAdvertiseid) {
		this.appAdvertiseid = appAdvertiseid;
	}
	public void setAppContent(String appContent) {
		this.appContent = appContent;
	}
	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}
	public void setAppType(String appType) {
		this.appType = appType;
	}

}
