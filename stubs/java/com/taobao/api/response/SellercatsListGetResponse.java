/*
 * Stand-in for the Taobao open-platform (TOP) SDK's response to taobao.sellercats.list.get.
 */
package com.taobao.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.SellerCat;

import java.util.List;

public class SellercatsListGetResponse extends TaobaoResponse {

	@JSONField(name = "seller_cats")
	private List<SellerCat> sellerCats;

	public List<SellerCat> getSellerCats() {
		return sellerCats;
	}

	public void setSellerCats(List<SellerCat> sellerCats) {
		this.sellerCats = sellerCats;
	}
}
