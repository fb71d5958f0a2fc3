/*
 * Holds one feed entry for display: author nickname and icon, content, time, title, product name,
 * id and picture, a String score, and appType, plus state and msg for the outcome. Five public
 * constants name the type strings, but setAppType stores any String, so nothing ties appType to
 * them. toString assembles a log line.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class DynamicInfo implements Serializable {
	/**
	 * Compare appType with these using equals called on the constant, for example
	 * TYPE_CHAT.equals(info.getAppType()), since getAppType can return null.
	 */
	public static final String TYPE_CHAT = "chat";

	public static final String TYPE_COLLECT = "collect";

	public static final String TYPE_SHARE = "share";

	public static final String TYPE_COMMENT = "comment";

	public static final String TYPE_HOME = "home";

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
	private String score;
	
	/**
	 * Plain String with no check; see the TYPE_ constants above.
	 */
	private String appType;
	
	/**
	 * Defaults to false until setState(true).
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

	public String getAppProductid() {
		return appProductid;
	}

	public String getAppProductname() {
		return appProductname;
	}

	public String getAppProductpic() {
		return appProductpic;
	}

	public String getAppTitle() {
		return appTitle;
	}

	public String getAppType() {
		return appType;
	}

	public String getMsg() {
		return msg;
	}
	
	/**
	 * Score is text here, so numeric use needs parsing; an unset score is null, not 0.
	 */
	public String getScore() {
		return score;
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

	public void setAppProductid(String appProductid) {
		this.appProductid = appProductid;
	}

	public void setAppProductname(String appProductname) {
		this.appProductname = appProductname;
	}

	public void setAppProductpic(String appProductpic) {
		this.appProductpic = appProductpic;
	}

	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public void setScore(String score) {
		this.score = score;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	/**
	 * Leaves out appProductname and appType; unset fields print as null and state as false.
	 */
	@Override
	public String toString() {
		return "DynamicInfo [msg=" + msg + ", state=" + state + ", appAddtime="
				+ appAddtime + ", appClientusernickname="
				+ appClientusernickname + ", appContent=" + appContent
				+ ", appTitle=" + appTitle + ", appProductid=" + appProductid
				+ ", appProductpic=" + appProductpic + ", appClientusericon="
				+ appClientusericon + ", score=" + score + "]";
	}

}
