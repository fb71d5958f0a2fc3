/*
 * Carries one record's fields as plain properties: each setter stores its argument unchanged and
 * each getter returns it, with no validation or derived values. Until set, the three booleans read
 * false, appId reads 0 and the strings read null, so callers must tell an unset record from a
 * filled one themselves.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

/**
 * Implements Serializable with only String, boolean and int fields, so every field takes part in
 * default Java serialization without extra handling.
 */
public class ImageAdInfo implements Serializable {
	private boolean status;
    private boolean appIsclickout;
    private boolean appIsunionproduct;
    private String appContent ;
    private String appHtmlurl;
    private String appOutpicurl;
    private String appTitle;
    private String appType;
    private int appId;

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

	public boolean isAppIsclickout() {
		return appIsclickout;
	}

	public boolean isAppIsunionproduct() {
		return appIsunionproduct;
	}

	public boolean isStatus() {
		return status;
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

	public void setStatus(boolean status) {
		this.status = status;
	}
}
