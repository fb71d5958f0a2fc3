package com.obrevik.taobao.sdk;

import com.taobao.api.TaobaoRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * taobao.user.buyer.get: the signed-in buyer's profile (the call needs the session).
 */
public class UserBuyerGetRequest implements TaobaoRequest<UserBuyerGetResponse> {

	private String fields;

	public void setFields(String fields) {
		this.fields = fields;
	}

	public String getApiMethodName() {
		return "taobao.user.buyer.get";
	}

	public Map<String, String> getTextParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fields", fields);
		return params;
	}

	public Class<UserBuyerGetResponse> getResponseClass() {
		return UserBuyerGetResponse.class;
	}
}
