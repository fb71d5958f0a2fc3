/*
 * Holds one advertisement record as plain fields, each with a getter and a setter that store and
 * return the value unchanged, with no validation. It is Serializable with the warning suppressed
 * and no serialVersionUID, so the serial version is computed from the class shape and changes
 * whenever a field is added, removed or retyped.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AdvertiseDetail implements Serializable{
	/**
	 * Kept as a String here, unlike the Integer appId in AppDynamicinfo.
	 */
	private String appId;

	/** 消息标题
**/
	private String appTitle;

	/** 消息内容
**/
	private String appContent;

	/** 消息图片上传地址
**/
	private String appOutpicurl;

	/** 应用的状态类型
**/
	private String appType;

	/** 广告时间
**/
	private String appAddtime;

	private String appHtmlurl;

	private String appUniontype;

	/** 是否联盟产品
**/
	private Boolean appIsunionproduct;

	/** 产品NumIid
**/
	private String appNumIid;

	public String getAppAddtime() {
		return appAddtime;
	}

	public String getAppContent() {
		return appContent;
	}

	public String getAppHtmlurl() {
		return appHtmlurl;
	}

	public String getAppId() {
		return appId;
	}

	/**
	 * Boxed Boolean: null until setAppIsunionproduct is called, so unboxing it in a condition
	 * throws NullPointerException.
	 */
	public Boolean getAppIsunionproduct() {
		return appIsunionproduct;
	}

	public String getAppNumIid() {
		return appNumIid;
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

	public String getAppUniontype() {
		return appUniontype;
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

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppIsunionproduct(Boolean appIsunionproduct) {
		this.appIsunionproduct = appIsunionproduct;
	}

	public void setAppNumIid(String appNumIid) {
		this.appNumIid = appNumIid;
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

	public void setAppUniontype(String appUniontype) {
		this.appUniontype = appUniontype;
	}

	
	
	
}
