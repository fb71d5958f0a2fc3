/*
 * Holds one reply to a comment: the replier's nickname, icon and content, the time, and the icon
 * of the client whose comment was answered, each passed through unchanged by its accessor.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class DynamicreplayInfo implements Serializable {

	/**
	 * 回复的评论人昵称
	 **/
	private String appReplyusernick;

	/**
	 * 回复的评论的内容
	 **/
	private String appReplycontent;

	/**
	 * 回复的评论的时间
	 **/
	private String appAddtime;

	/**
	 * 回复评论的客户头像
	 **/
	private String appReplyusericon;

	/**
	 * 被回复的评论的客户头像
	 **/
	private String appClientusericon;

	/**
	 * One time field only; the record holds no separate time for the answered comment.
	 */
	public String getAppAddtime() {
		return appAddtime;
	}

	/**
	 * The icon of the answered client, not the replier; getAppReplyusericon returns the replier's.
	 */
	public String getAppClientusericon() {
		return appClientusericon;
	}

	public String getAppReplycontent() {
		return appReplycontent;
	}

	public String getAppReplyusericon() {
		return appReplyusericon;
	}

	public String getAppReplyusernick() {
		return appReplyusernick;
	}

	public void setAppAddtime(String appAddtime) {
		this.appAddtime = appAddtime;
	}

	public void setAppClientusericon(String appClientusericon) {
		this.appClientusericon = appClientusericon;
	}

	public void setAppReplycontent(String appReplycontent) {
		this.appReplycontent = appReplycontent;
	}

	public void setAppReplyusericon(String appReplyusericon) {
		this.appReplyusericon = appReplyusericon;
	}

	public void setAppReplyusernick(String appReplyusernick) {
		this.appReplyusernick = appReplyusernick;
	}

}
