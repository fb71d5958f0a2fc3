/*
 * Holds one product category like AppTaobaoProducttype, but with the id as a String, a primitive
 * leaf flag, a type string, and status and errormessage fields for reporting the result.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CategoryInfo implements Serializable {
	/**
	 * 商品类目
	 **/
	private String appCid;

	/**
	 * 商品类目图片url
	 **/
	private String appPicUrl;

	/**
	 * 商品类目名称
	 **/
	private String appName;

	/**
	 * 父类目chain
	 **/
	private String appFathertypechain;

	/**
	 * 是否叶子类目true or false
	 **/
	private boolean appIsleaf;

	/**
	 * Primitive, so it defaults to false and a fresh instance reads as failed until
	 * setStatus(true).
	 */
	private boolean status;

	private String errormessage;

	private String appType;

	public String getAppCid() {
		return appCid;
	}

	public String getAppFathertypechain() {
		return appFathertypechain;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppPicUrl() {
		return appPicUrl;
	}

	public String getAppType() {
		return appType;
	}

	public String getErrormessage() {
		return errormessage;
	}

	/**
	 * Primitive boolean: an unset leaf flag reads as false, with no way to tell it from an
	 * explicit false.
	 */
	public boolean isAppIsleaf() {
		return appIsleaf;
	}

	public boolean isStatus() {
		return status;
	}

	public void setAppCid(String appCid) {
		this.appCid = appCid;
	}

	public void setAppFathertypechain(String appFathertypechain) {
		this.appFathertypechain = appFathertypechain;
	}

	public void setAppIsleaf(boolean appIsleaf) {
		this.appIsleaf = appIsleaf;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppPicUrl(String appPicUrl) {
		this.appPicUrl = appPicUrl;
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
