/*
 * Holds one record's status, two flags, content, link, id, type and error message as plain
 * properties; setters store values unchanged and getters return them, with no checks.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

public class NotifyDetailInfo implements Serializable {
	private boolean status;
    private boolean appIsclickout;
    private boolean appIsunionproduct;
    private String appContent ;
    private String appHtmlurl;
    /**
     * appId is a String here, unlike the int kept by ImageAdInfo, so values moved between the two
     * classes need an explicit conversion.
     */
    private String appId;
    private String appType;
    /**
     * errormessage is independent of status and nothing here keeps the two consistent, so a reader
     * should check status before relying on either.
     */
    private String errormessage;
	public String getAppContent() {
		return appContent;
	}
	public String getAppHtmlurl() {
		return appHtmlurl;
	}
	public String getAppId() {
		return appId;
	}
	public String getAppType() {
		return appType;
	}
	public String getErrormessage() {
		return errormessage;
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
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setAppIsclickout(boolean appIsclickout) {
		this.appIsclickout = appIsclickout;
	}
	public void setAppIsunionproduct(boolean appIsunionproduct) {
		this.appIsunionproduct = appIsunionproduct;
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
