/*
 * Holds about-us text and a contact telephone, plus state and errormessage for the outcome; the
 * phone number is a String stored without any format check.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class EnterInfo implements Serializable {
	private String appAboutus;

	/**
	 * 联系电话
	 **/
	private String appTelephone;

	/**
	 * Primitive, so a fresh instance reads as failed until setState(true).
	 */
	private boolean state;

	private String errormessage;

	public String getAppAboutus() {
		return appAboutus;
	}

	public String getAppTelephone() {
		return appTelephone;
	}

	public String getErrormessage() {
		return errormessage;
	}

	public boolean isState() {
		return state;
	}

	public void setAppAboutus(String appAboutus) {
		this.appAboutus = appAboutus;
	}

	public void setAppTelephone(String appTelephone) {
		this.appTelephone = appTelephone;
	}

	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}

	public void setState(boolean state) {
		this.state = state;
	}

}
