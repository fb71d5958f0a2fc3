/*
 * Stand-in for the Taobao open-platform (TOP) Java SDK's response base: an error reply
 * ({"error_response":{"code":..,"msg":..,"sub_code":..,"sub_msg":..}}) fills the error fields and
 * isSuccess() is false; body is the raw reply text.
 */
package com.taobao.api;

public abstract class TaobaoResponse {

	private String errorCode;
	private String msg;
	private String subCode;
	private String subMsg;
	private String body;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getSubCode() {
		return subCode;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public String getSubMsg() {
		return subMsg;
	}

	public void setSubMsg(String subMsg) {
		this.subMsg = subMsg;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public boolean isSuccess() {
		return errorCode == null && subCode == null;
	}
}
