package cn.obrevik.advertise.sdk.api;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联网数据结果封装类
 *
 */
public final class HttpResult implements Serializable {

	/** 请求状态，true:成功;false:失败. **/
	private boolean status = false;

	/** 提示语,请求失败时会提示异常原因. **/
	private String msg = "";

	/** 业务数据,实际业务数据. **/
	private Object data;

	/**
	 * 名称:实例化方法.
	 * 
	 * @param obj
	 *            (安卓自带的json包)
	 * @return HttpResult 类
	 */
	public static HttpResult fromJson(JSONObject obj) {
		HttpResult res = new HttpResult();
		try {
			res.data = obj.get("data");
			res.msg = obj.getString("msg");
			res.status = obj.getBoolean("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}

	public final void setData(Object data) {
		this.data = data;
	}

	public final void setMsg(String msg) {
		this.msg = msg;
	}

	public final void setStatus(boolean status) {
		this.status = status;
	}

	public final boolean isStatus() {
		return status;
	}

	public final String getMsg() {
		return this.msg;
	}

	public final Object getData() {
		return this.data;
	}

	@Override
	public final String toString() {
		return "HttpResult [status=" + status + ", msg=" + msg + ", data="
				+ data + "]";
	}
}
