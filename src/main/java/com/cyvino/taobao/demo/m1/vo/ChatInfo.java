/*
 * Holds one chat message: id, sender nickname and icon, content and time, plus state and msg
 * fields for the outcome. All values pass through the accessors unchanged.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ChatInfo implements Serializable {
	/**
	 * Id kept as a String; ChatInfoAdd holds it as an int.
	 */
	private String appId;

	/**
	 * 客户昵称
	 **/
	private String appClientusernickname;

	/**
	 * 客户照片地址
	 **/
	private String appClientusericon;

	/**
	 * 动态内容
	 **/
	private String appContent;

	/**
	 * 创建时间
	 **/
	private String appAddtime;

	/**
	 * Defaults to false, so a fresh instance reports a failed state until setState(true).
	 */
	private boolean state;

	private String msg;

	public String getAppAddtime() {
		return appAddtime;
	}

	public String getAppClientusericon() {
		return appClientusericon;
	}

	public String getAppClientusernickname() {
		return appClientusernickname;
	}

	public String getAppContent() {
		return appContent;
	}

	public String getAppId() {
		return appId;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isState() {
		return state;
	}

	public void setAppAddtime(String appAddtime) {
		this.appAddtime = appAddtime;
	}

	public void setAppClientusericon(String appClientusericon) {
		this.appClientusericon = appClientusericon;
	}

	public void setAppClientusernickname(String appClientusernickname) {
		this.appClientusernickname = appClientusernickname;
	}

	public void setAppContent(String appContent) {
		this.appContent = appContent;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setState(boolean state) {
		this.state = state;
	}

}
