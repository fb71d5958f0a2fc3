/*
 * Serializable holder for a single about-us text, stored and returned unchanged by its getter and
 * setter.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AgencyInfo implements Serializable{
	private String  appAboutus;

	
	public String getAppAboutus() {
		return appAboutus;
	}

	public void setAppAboutus(String appAboutus) {
		this.appAboutus = appAboutus;
	}
	
	
	
}
