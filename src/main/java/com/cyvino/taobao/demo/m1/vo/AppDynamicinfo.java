/*
 * Carries one feed entry: the posting client's ids, nickname and icon, the entry's title, content,
 * type, parent id and time, and the linked product's id, name, picture, url and score. Every field
 * is a boxed type or a String, so any value not set stays null rather than 0 or false, and
 * unboxing such a getter result throws NullPointerException. Getters and setters pass values
 * through unchanged.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AppDynamicinfo implements Serializable{
	/**
	 * Integer id, null until set; compare two ids with equals, since == on Integer objects
	 * compares references outside the cached range of -128 to 127.
	 */
	private Integer appId;

	/** 客户帐号ID
**/
	private Integer appClientid;

	/** 客户ID
**/
	private Integer appClientuserid;

	/** 客户昵称
**/
	private String appClientusernickname;

	/** 客户照片地址
**/
	private String appClientusericon;

	/** 动态内容
**/
	private String appContent;

	/** 动态标题
**/
	private String appTitle;

	/** 动态类型
**/
	private String appType;

	/** 父ID
**/
	private Integer appFid;

	/** 是否可使用（TRUE可使用 FALSE不能使用）
**/
	private Boolean appCanuse;

	/** 创建时间
**/
	private String appAddtime;

	/** 产品ID
**/
	private Long appProductid;

	/** 产品名称
**/
	private String appProductname;

	private String appProductpic;

	/** 评分
**/
	private Integer score;
	
	private String producturl;
	
	

	/**
	 * Boxed like the rest: a missing value reads as null, not 0.
	 */
	private Integer appReplytimes;

	public String getAppAddtime() {
		return appAddtime;
	}

	/**
	 * Returns the Boolean as stored; null is a third state besides true and false.
	 */
	public Boolean getAppCanuse() {
		return appCanuse;
	}

	public Integer getAppClientid() {
		return appClientid;
	}

	public String getAppClientusericon() {
		return appClientusericon;
	}

	public Integer getAppClientuserid() {
		return appClientuserid;
	}

	public String getAppClientusernickname() {
		return appClientusernickname;
	}

	public String getAppContent() {
		return appContent;
	}

	public Integer getAppFid() {
		return appFid;
	}

	public Integer getAppId() {
		return appId;
	}

	/**
	 * Product id is a Long here, while CommentInfo and DynamicInfo carry it as a String.
	 */
	public Long getAppProductid() {
		return appProductid;
	}

	public String getAppProductname() {
		return appProductname;
	}

	public String getAppProductpic() {
		return appProductpic;
	}

	public Integer getAppReplytimes() {
		return appReplytimes;
	}

	public String getAppTitle() {
		return appTitle;
	}

	public String getAppType() {
		return appType;
	}

	public String getProducturl() {
		return producturl;
	}

	/**
	 * Integer score; DynamicInfo keeps its score as a String and CommentInfo as an int.
	 */
	public Integer getScore() {
		return score;
	}

	public void setAppAddtime(String appAddtime) {
		this.appAddtime = appAddtime;
	}

	public void setAppCanuse(Boolean appCanuse) {
		this.appCanuse = appCanuse;
	}

	public void setAppClientid(Integer appClientid) {
		this.appClientid = appClientid;
	}

	public void setAppClientusericon(String appClientusericon) {
		this.appClientusericon = appClientusericon;
	}

	public void setAppClientuserid(Integer appClientuserid) {
		this.appClientuserid = appClientuserid;
	}

	public void setAppClientusernickname(String appClientusernickname) {
		this.appClientusernickname = appClientusernickname;
	}

	public void setAppContent(String appContent) {
		this.appContent = appContent;
	}

	public void setAppFid(Integer appFid) {
		this.appFid = appFid;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public void setAppProductid(Long appProductid) {
		this.appProductid = appProductid;
	}

	public void setAppProductname(String appProductname) {
		this.appProductname = appProductname;
	}

	public void setAppProductpic(String appProductpic) {
		this.appProductpic = appProductpic;
	}

	public void setAppReplytimes(Integer appReplytimes) {
		this.appReplytimes = appReplytimes;
	}

	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setProducturl(String producturl) {
		this.producturl = producturl;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	
	
	

	

	
	
	
}
