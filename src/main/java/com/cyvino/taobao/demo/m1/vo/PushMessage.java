/*
 * Holds a message's type, title, content, id, appAdvertiseid, error message and status flag as
 * plain properties with no logic.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

public class PushMessage implements Serializable{

	/**
	 * status starts false and every string starts null; nothing ties errormessage to status, so
	 * whoever fills the object sets both.
	 */
	private boolean status;
    private String appType ;
    private String appTitle;
    private String appContent;
    private String appId;
    private String appAdvertiseid;
    private String errormessage;
	
    
	/**
	 * The four text fields shared with PushUserInfo have the same names and types, so values can
	 * be copied across field by field.
	 */
	public String getAppAdvertiseid() {
		return appAdvertiseid;
	}
	public String getAppContent() {
		return appContent;
	}
	public String getAppId() {
		return appId;
	}
	public String getAppTitle() {
		return appTitle;
	}
	public String getAppType() {
		return appType;
	}
	public String getErrormessage() {
		return errormessage;
	}
	public boolean isStatus() {
		return status;
	}
	public void setAppAdvertiseid(String appAdvertiseid) {
		this.appAdvertiseid = appAdvertiseid;
	}
	public void setAppContent(String appContent) {
		this.appContent = appContent;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}
	public void setAppType(String appType) {
		this.appType = appType;
	}
	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}
	public void setStatus(boolean status) {
		this.status = status;
	}
}
