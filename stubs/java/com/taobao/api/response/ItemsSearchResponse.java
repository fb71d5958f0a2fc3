/*
 * Stand-in for the Taobao open-platform (TOP) SDK's response to taobao.items.search.
 */
package com.taobao.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.ItemSearch;

public class ItemsSearchResponse extends TaobaoResponse {

	@JSONField(name = "item_search")
	private ItemSearch itemSearch;

	public ItemSearch getItemSearch() {
		return itemSearch;
	}

	public void setItemSearch(ItemSearch itemSearch) {
		this.itemSearch = itemSearch;
	}
}
