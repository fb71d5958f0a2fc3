/*
 * Serializable holder for a server reply: a status flag, a message, a raw data string, and either
 * a single typed object or a typed list. It has plain getters and setters, and toString shows only
 * status, msg and data.
 */
package com.cyvino.taobao.demo.m1.api;

import java.io.Serializable;
import java.util.List;

public class ApiResponse<T> implements Serializable {
	private boolean status;
	private String msg,data;
	private T object;
	private List<T> array;
	public List<T> getArray() {
		return array;
	}
	public String getData() {
		return data;
	}
	public String getMsg() {
		return msg;
	}
	public T getObject() {
		return object;
	}
	public boolean isStatus() {
		return status;
	}
	public void setArray(List<T> array) {
		this.array = array;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setObject(T object) {
		this.object = object;
	}
	public void setStatus(boolean status) {
		this.status = status;
	}
	@Override
	public String toString() {
		return "TaobaoappResponse [status=" + status + ", msg=" + msg
				+ ", data=" + data + "]";
	} 
	
	
}
