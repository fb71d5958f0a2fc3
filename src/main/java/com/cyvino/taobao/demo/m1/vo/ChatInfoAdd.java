/*
 * Holds one chat entry with an int id, nickname, icon, content, appReplytimes, time and product
 * picture. Unlike ChatInfo it has no state or msg fields.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ChatInfoAdd implements Serializable {

	/**
	 * Primitive int, so an unset id reads as 0 rather than null; a missing id cannot be told apart
	 * from 0.
	 */
	private int appId;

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
	 * Primitive int as well: unset reads as 0.
	 */
	private int appReplytimes;

	/**
	 * 创建时间
	 **/
	private String appAddtime;

	private String appProductpic;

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

	public int getAppId() {
		return appId;
	}

	public String getAppProductpic() {
		return appProductpic;
	}

	public int getAppReplytimes() {
		return appReplytimes;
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

	/**
	 * Any int is stored, including negatives; nothing checks the range.
	 */
	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppProductpic(String appProductpic) {
		this.appProductpic = appProductpic;
	}

	public void setAppReplytimes(int appReplytimes) {
		this.appReplytimes = appReplytimes;
	}

}
