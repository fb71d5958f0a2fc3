/*
 * Stand-in for the Taobao open-platform (TOP) SDK's request taobao.items.search.
 */
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.response.ItemsSearchResponse;

import java.util.HashMap;
import java.util.Map;

public class ItemsSearchRequest implements TaobaoRequest<ItemsSearchResponse> {

	private String fields;
	private String nicks;
	private String orderBy;
	private Long pageNo;
	private Long pageSize;

	public void setFields(String fields) {
		this.fields = fields;
	}

	public void setNicks(String nicks) {
		this.nicks = nicks;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public void setPageNo(Long pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(Long pageSize) {
		this.pageSize = pageSize;
	}

	public String getApiMethodName() {
		return "taobao.items.search";
	}

	public Map<String, String> getTextParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fields", fields);
		params.put("nicks", nicks);
		params.put("order_by", orderBy);
		params.put("page_no", pageNo == null ? null : pageNo.toString());
		params.put("page_size", pageSize == null ? null : pageSize.toString());
		return params;
	}

	public Class<ItemsSearchResponse> getResponseClass() {
		return ItemsSearchResponse.class;
	}
}
