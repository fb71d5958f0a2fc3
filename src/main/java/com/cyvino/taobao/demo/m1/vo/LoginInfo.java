/*
 * Holds a login result as plain properties with no logic: a status flag, a layout number, an error
 * message and a login id, each stored and returned as given.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

public class LoginInfo implements Serializable {

	private boolean status;
	private int layoutId;
    private String errormessage;
    private String loginId;
	public String getErrormessage() {
		return errormessage;
	}
	/**
	 * The accessors spell the properties layoutid and loginid, so bean introspection sees those
	 * names rather than the field names.
	 */
	public int getLayoutid() {
		return layoutId;
	}
	public String getLoginid() {
		return loginId;
	}
	public boolean isStatus() {
		return status;
	}
	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}
	public void setLayoutid(int layoutId) {
		this.layoutId = layoutId;
	}
	public void setLoginid(String loginId) {
		this.loginId = loginId;
	}
	public void setStatus(boolean status) {
		this.status = status;
	}
	
}
