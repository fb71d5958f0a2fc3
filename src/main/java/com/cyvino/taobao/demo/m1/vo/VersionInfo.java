/*
 * Holds a state, an error message and a file path as plain properties with no logic.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

public class VersionInfo implements Serializable {

	 /**
	  * state is a Boolean object, so it stays null until set, and unboxing it to a boolean before
	  * then throws NullPointerException.
	  */
	 private Boolean state;
	 private String errormessage;
	 private String appFilepath;
	public String getAppFilepath() {
		return appFilepath;
	}
	public String getErrormessage() {
		return errormessage;
	}
	public Boolean getState() {
		return state;
	}
	public void setAppFilepath(String appFilepath) {
		this.appFilepath = appFilepath;
	}
	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}
	public void setState(Boolean state) {
		this.state = state;
	}
}
