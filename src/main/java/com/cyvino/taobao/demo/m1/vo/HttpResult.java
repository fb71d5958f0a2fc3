/*
 * Wraps a parse outcome as a success flag, a message and an untyped data payload, built either
 * empty or with all three at once.
 */
package com.cyvino.taobao.demo.m1.vo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class HttpResult implements Serializable {
	
	// 解析状态
	private boolean status = false;
	
	// 解析信息
	private String msg = "";
	
	//解析实体类
	private Object data = "";
	
	public HttpResult(){}
	
	public HttpResult(boolean status,String msg,Object data){
		this.status = status;
		this.msg = msg;
		this.data = data;
	}

	/**
	 * Returns Object; a fresh instance holds a String here, so casting it to another type throws
	 * ClassCastException.
	 */
	public Object getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isStatus() {
		return status;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "HttpResult [data=" + data + ", msg=" + msg + ", status="
				+ status + "]";
	}
	
	
	
}
