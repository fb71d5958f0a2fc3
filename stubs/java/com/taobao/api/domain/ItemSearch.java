/*
 * Stand-in for the Taobao open-platform (TOP) SDK's domain ItemSearch: the result of
 * taobao.items.search.
 */
package com.taobao.api.domain;

import java.util.List;

public class ItemSearch {

	private List<Item> items;

	public List<Item> getItems() {
		return items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}
}
