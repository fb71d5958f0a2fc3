/*
 * Holds a state flag, a level, an error message and appphoneblog as plain properties; setters
 * store values unchanged and getters return them.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

public class WeiBoInfo implements Serializable {

	private boolean state;
	/**
	 * level is a String, not a number, so any ordering or comparison of levels must parse it
	 * first.
	 */
	private String level;
	private String errormessage;
	private String appphoneblog;
	public String getAppphoneblog() {
		return appphoneblog;
	}
	public String getErrormessage() {
		return errormessage;
	}
	public String getLevel() {
		return level;
	}
	public boolean isState() {
		return state;
	}
	public void setAppphoneblog(String appphoneblog) {
		this.appphoneblog = appphoneblog;
	}
	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setState(boolean state) {
		this.state = state;
	}
	
}
