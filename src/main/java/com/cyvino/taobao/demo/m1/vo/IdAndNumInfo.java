/*
 * Holds a device software id and appClientusernum as Strings, plus status and errormessage for the
 * outcome, each passed through its accessor unchanged.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class IdAndNumInfo implements Serializable {
	/**
	 * 该应用（设备）的唯一ID
	 **/
	private String appDevicesoftid;

	private String appClientusernum;

	/**
	 * Primitive, so a fresh instance reports false until setStatus(true).
	 */
	private boolean status;

	private String errormessage;

	public String getAppClientusernum() {
		return appClientusernum;
	}

	public String getAppDevicesoftid() {
		return appDevicesoftid;
	}

	public String getErrormessage() {
		return errormessage;
	}

	public boolean isStatus() {
		return status;
	}

	public void setAppClientusernum(String appClientusernum) {
		this.appClientusernum = appClientusernum;
	}

	/**
	 * No check on format or length; the id is stored as given.
	 */
	public void setAppDevicesoftid(String appDevicesoftid) {
		this.appDevicesoftid = appDevicesoftid;
	}

	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

}
