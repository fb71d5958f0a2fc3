/*
 * Holds only an outcome: a status flag, false by default, and a message, both passed through
 * unchanged.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CollectInfo implements Serializable {
	private boolean status;

	private String msg;

	public String getMsg() {
		return msg;
	}

	public boolean isStatus() {
		return status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

}
