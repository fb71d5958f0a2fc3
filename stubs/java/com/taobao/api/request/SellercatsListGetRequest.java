/*
 * Stand-in for the Taobao open-platform (TOP) SDK's request taobao.sellercats.list.get (a shop's
 * categories by seller nick).
 */
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.response.SellercatsListGetResponse;

import java.util.HashMap;
import java.util.Map;

public class SellercatsListGetRequest implements TaobaoRequest<SellercatsListGetResponse> {

	private String nick;

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getApiMethodName() {
		return "taobao.sellercats.list.get";
	}

	public Map<String, String> getTextParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("nick", nick);
		return params;
	}

	public Class<SellercatsListGetResponse> getResponseClass() {
		return SellercatsListGetResponse.class;
	}
}
