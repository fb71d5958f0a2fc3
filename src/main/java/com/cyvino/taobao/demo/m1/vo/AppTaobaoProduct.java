/*
 * Holds one product record with its page url, numeric id, title, picture, price, stock, volume and
 * modification time, plus times, lasttime, status and errormessage. Price is a String and stock
 * and volume are boxed Longs, so none of them is parsed or range-checked here. toString lists the
 * fields for logging.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AppTaobaoProduct implements Serializable {
	/**
	 * 商品detail url：地址
	 **/

	private String appWapurl;

	/**
	 * 商品的数值id
	 **/
	private String appNumIid;

	/**
	 * 商品标题
	 **/
	private String appTitle;

	/**
	 * 商品图片地址
	 **/
	private String appPicUrl;

	/**
	 * 商品现在的价格
	 **/
	private String appPrice;

	private Long appStocks;

	/**
	 * 总交易量
	 **/
	private Long appVolume;

	/**
	 * 上次更新时间
	 **/
	private String appModified;

	private Integer times;

	private String lasttime;

	/**
	 * Primitive, so a fresh instance reports false until setStatus(true).
	 */
	private boolean status;

	private String errormessage;

	public String getAppModified() {
		return appModified;
	}

	public String getAppNumIid() {
		return appNumIid;
	}

	public String getAppPicUrl() {
		return appPicUrl;
	}

	/**
	 * Price stays text; callers must parse it before any arithmetic.
	 */
	public String getAppPrice() {
		return appPrice;
	}

	/**
	 * Boxed Long: null when never set, so unboxing to long throws NullPointerException.
	 */
	public Long getAppStocks() {
		return appStocks;
	}

	public String getAppTitle() {
		return appTitle;
	}

	public Long getAppVolume() {
		return appVolume;
	}

	public String getAppWapurl() {
		return appWapurl;
	}

	public String getErrormessage() {
		return errormessage;
	}

	public String getLasttime() {
		return lasttime;
	}

	public Integer getTimes() {
		return times;
	}

	public boolean isStatus() {
		return status;
	}

	public void setAppModified(String appModified) {
		this.appModified = appModified;
	}

	public void setAppNumIid(String appNumIid) {
		this.appNumIid = appNumIid;
	}

	public void setAppPicUrl(String appPicUrl) {
		this.appPicUrl = appPicUrl;
	}

	public void setAppPrice(String appPrice) {
		this.appPrice = appPrice;
	}

	public void setAppStocks(Long appStocks) {
		this.appStocks = appStocks;
	}

	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}

	public void setAppVolume(Long appVolume) {
		this.appVolume = appVolume;
	}

	public void setAppWapurl(String appWapurl) {
		this.appWapurl = appWapurl;
	}

	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setTimes(Integer times) {
		this.times = times;
	}

	/**
	 * Omits times and lasttime; unset fields print as null, so a fresh instance gives
	 * appWapurl=null and status=false.
	 */
	@Override
	public String toString() {
		return "AppTaobaoProduct [appWapurl=" + appWapurl + ", appNumIid="
				+ appNumIid + ", appTitle=" + appTitle + ", appPicUrl="
				+ appPicUrl + ", appPrice=" + appPrice + ", appStocks="
				+ appStocks + ", appVolume=" + appVolume + ", appModified="
				+ appModified + ", status=" + status + ", errormessage="
				+ errormessage + "]";
	}

	
	

}
