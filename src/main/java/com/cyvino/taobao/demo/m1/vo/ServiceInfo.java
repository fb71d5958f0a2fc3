/*
 * Holds a state flag, an error message, appTelephone1 and appDescription as plain properties with
 * no logic; strings start null and state starts false.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

public class ServiceInfo implements Serializable{

	/**
	 * The flag is named state here, so its accessors are isState and setState rather than the
	 * isStatus pair used by LoginInfo.
	 */
	private boolean state;
    private String errormessage;
    private String appTelephone1;
    private String appDescription;
	public String getAppDescription() {
		return appDescription;
	}
	public String getAppTelephone1() {
		return appTelephone1;
	}
	public String getErrormessage() {
		return errormessage;
	}
	public boolean isState() {
		return state;
	}
	public void setAppDescription(String appDescription) {
		this.appDescription = appDescription;
	}
	public void setAppTelephone1(String appTelephone1) {
		this.appTelephone1 = appTelephone1;
	}
	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}
	public void setState(boolean state) {
		this.state = state;
	}
	
}
