/*
 * Stand-in for the Taobao open-platform (TOP) SDK's domain SellerCat (a shop category), read
 * from the reply and kept in ShopCache's fastjson disk cache.
 */
package com.taobao.api.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class SellerCat {

	private Long cid;
	@JSONField(name = "parent_cid")
	private Long parentCid;
	private String name;
	@JSONField(name = "pic_url")
	private String picUrl;
	@JSONField(name = "sort_order")
	private Long sortOrder;
	private String type;

	public Long getCid() {
		return cid;
	}

	public void setCid(Long cid) {
		this.cid = cid;
	}

	public Long getParentCid() {
		return parentCid;
	}

	public void setParentCid(Long parentCid) {
		this.parentCid = parentCid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public Long getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(Long sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
