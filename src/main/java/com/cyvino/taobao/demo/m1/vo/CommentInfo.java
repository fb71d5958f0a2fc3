/*
 * Holds one comment: the author's nickname and icon, content, time, source, title and int score,
 * the product it refers to, and any reply with its content, time and appIsreply flag, plus msg and
 * state for the outcome. Product id and picture are Strings, and all values pass through the
 * accessors unchanged. toString builds a log line from most fields.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CommentInfo implements Serializable {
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
	 * 评论来源
	 **/
	private String appSource;

	/**
	 * 产品名称
	 **/
	private String appProductname;

	/**
	 * 商品主键id
	 **/
	private String appProductid;

	private String appProductpic;

	/**
	 * 标题内容
	 **/
	private String appTitle;

	/**
	 * 评分
	 **/
	private int appScore;

	/**
	 * 回复的内容
	 **/
	private String appReplycontent;

	/**
	 * 回复的创建时间
	 **/
	private String appReplytime;

	/**
	 * Primitive, so an unset reply flag reads as false; the setters do not link it to
	 * appReplycontent or appReplytime.
	 */
	private boolean appIsreply;

	private String msg;

	/**
	 * Defaults to false until setState(true).
	 */
	private boolean state;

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

	/**
	 * Product id is a String here, unlike the Long in AppDynamicinfo.
	 */
	public String getAppProductid() {
		return appProductid;
	}

	public String getAppProductname() {
		return appProductname;
	}

	public String getAppProductpic() {
		return appProductpic;
	}

	public String getAppReplycontent() {
		return appReplycontent;
	}

	public String getAppReplytime() {
		return appReplytime;
	}

	/**
	 * Primitive int, so an unset score reads as 0; setAppScore enforces no range.
	 */
	public int getAppScore() {
		return appScore;
	}

	public String getAppSource() {
		return appSource;
	}

	public String getAppTitle() {
		return appTitle;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isAppIsreply() {
		return appIsreply;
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

	public void setAppIsreply(boolean appIsreply) {
		this.appIsreply = appIsreply;
	}

	public void setAppProductid(String appProductid) {
		this.appProductid = appProductid;
	}

	public void setAppProductname(String appProductname) {
		this.appProductname = appProductname;
	}

	public void setAppProductpic(String appProductpic) {
		this.appProductpic = appProductpic;
	}

	public void setAppReplycontent(String appReplycontent) {
		this.appReplycontent = appReplycontent;
	}

	public void setAppReplytime(String appReplytime) {
		this.appReplytime = appReplytime;
	}

	public void setAppScore(int appScore) {
		this.appScore = appScore;
	}

	public void setAppSource(String appSource) {
		this.appSource = appSource;
	}

	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	/**
	 * Leaves out appClientusericon, appProductid and appProductpic; null Strings print as null, so
	 * a fresh instance yields msg=null, state=false and appScore=0.
	 */
	@Override
	public String toString() {
		return "CommentInfo [msg=" + msg + ", state=" + state + ", appAddtime="
				+ appAddtime + ", appClientusernickname="
				+ appClientusernickname + ", appContent=" + appContent
				+ ", appSource=" + appSource + ", appProductname="
				+ appProductname + ", appTitle=" + appTitle + ", appScore="
				+ appScore + ", appReplycontent=" + appReplycontent
				+ ", appReplytime=" + appReplytime + ", appIsreply="
				+ appIsreply + "]";
	}

}
