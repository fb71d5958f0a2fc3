package com.obrevik.taobao.sdk;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.User;

/**
 * Reply to taobao.user.buyer.get: {"user_buyer_get_response":{"user":{...}}}.
 */
public class UserBuyerGetResponse extends TaobaoResponse {

	private User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
