/*
 * Gathers one product's display data into plain properties: a state flag, a message, a set of text
 * values and a list of picture URLs. Every setter stores its argument as given and every getter
 * returns it, so nothing is parsed, checked or copied here.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;
import java.util.List;

public class ProductInfo implements Serializable {

	private boolean state;
	/**
	 * Price, stock and the counts on the following lines are kept as Strings exactly as supplied;
	 * any arithmetic needs parsing by the caller, which must handle null and non-numeric text.
	 */
	private String appTitle, appPicUrl, appPrice, appStocks;
	private String appVolume, appNumIid, appWapurl, firsttime, lasttime;
	private String appCollecttimes, appSharetimes, appCommenttimes;
	/**
	 * Java serialization of this class succeeds only if the List implementation placed here is
	 * itself serializable, since the field is not transient.
	 */
	private List<String> appPicUrls;
	private String msg;

	public String getAppCollecttimes() {
		return appCollecttimes;
	}

	public String getAppCommenttimes() {
		return appCommenttimes;
	}

	public String getAppNumIid() {
		return appNumIid;
	}

	public String getAppPicUrl() {
		return appPicUrl;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it are seen by every other
	 * holder of this object.
	 */
	public List<String> getAppPicUrls() {
		return appPicUrls;
	}

	public String getAppPrice() {
		return appPrice;
	}

	public String getAppSharetimes() {
		return appSharetimes;
	}

	public String getAppStocks() {
		return appStocks;
	}

	public String getAppTitle() {
		return appTitle;
	}

	public String getAppVolume() {
		return appVolume;
	}

	public String getAppWapurl() {
		return appWapurl;
	}

	public String getFirsttime() {
		return firsttime;
	}

	public String getLasttime() {
		return lasttime;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isState() {
		return state;
	}

	public void setAppCollecttimes(String appCollecttimes) {
		this.appCollecttimes = appCollecttimes;
	}

	public void setAppCommenttimes(String appCommenttimes) {
		this.appCommenttimes = appCommenttimes;
	}

	public void setAppNumIid(String appNumIid) {
		this.appNumIid = appNumIid;
	}

	public void setAppPicUrl(String appPicUrl) {
		this.appPicUrl = appPicUrl;
	}

	public void setAppPicUrls(List<String> appPicUrls) {
		this.appPicUrls = appPicUrls;
	}

	public void setAppPrice(String appPrice) {
		this.appPrice = appPrice;
	}

	public void setAppSharetimes(String appSharetimes) {
		this.appSharetimes = appSharetimes;
	}

	public void setAppStocks(String appStocks) {
		this.appStocks = appStocks;
	}

	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}

	public void setAppVolume(String appVolume) {
		this.appVolume = appVolume;
	}

	public void setAppWapurl(String appWapurl) {
		this.appWapurl = appWapurl;
	}

	public void setFirsttime(String firsttime) {
		this.firsttime = firsttime;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setState(boolean state) {
		this.state = state;
	}

}
