/*
 * Holds one product category: its id, picture url, name, parent chain and leaf flag, each passed
 * through unchanged by its getter and setter.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AppTaobaoProducttype implements Serializable {
	/** 商品类目
**/
	private Long appCid;

	/**商品类目图片url
**/
		private String appPicUrl;

	/** 商品类目名称
**/
		private String appName;

	/** 父类目chain
**/
		private String appFathertypechain;

	/**是否叶子类目true or false
**/
		private Boolean appIsleaf;

	/**
	 * Category id as a Long; CategoryInfo holds it as a String.
	 */
	public Long getAppCid() {
		return appCid;
	}

	public String getAppFathertypechain() {
		return appFathertypechain;
	}

	/**
	 * Boxed Boolean: null until set, which is not the same as false; CategoryInfo keeps the same
	 * flag as a primitive.
	 */
	public Boolean getAppIsleaf() {
		return appIsleaf;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppPicUrl() {
		return appPicUrl;
	}

	public void setAppCid(Long appCid) {
		this.appCid = appCid;
	}

	public void setAppFathertypechain(String appFathertypechain) {
		this.appFathertypechain = appFathertypechain;
	}

	public void setAppIsleaf(Boolean appIsleaf) {
		this.appIsleaf = appIsleaf;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppPicUrl(String appPicUrl) {
		this.appPicUrl = appPicUrl;
	}

	
	
	
}
