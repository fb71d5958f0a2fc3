/*
 * Stand-in for the Taobao open-platform (TOP) SDK's domain Item: the fields ShopCache asks
 * taobao.items.search for, kept in its fastjson disk cache.
 */
package com.taobao.api.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class Item {

	@JSONField(name = "num_iid")
	private Long numIid;
	private String title;
	private String nick;
	@JSONField(name = "pic_url")
	private String picUrl;
	private Long cid;
	private String price;
	private String type;
	@JSONField(name = "delist_time")
	private Date delistTime;
	@JSONField(name = "post_fee")
	private String postFee;
	private Long score;
	private Long volume;

	public Long getNumIid() {
		return numIid;
	}

	public void setNumIid(Long numIid) {
		this.numIid = numIid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public Long getCid() {
		return cid;
	}

	public void setCid(Long cid) {
		this.cid = cid;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Date getDelistTime() {
		return delistTime;
	}

	public void setDelistTime(Date delistTime) {
		this.delistTime = delistTime;
	}

	public String getPostFee() {
		return postFee;
	}

	public void setPostFee(String postFee) {
		this.postFee = postFee;
	}

	public Long getScore() {
		return score;
	}

	public void setScore(Long score) {
		this.score = score;
	}

	public Long getVolume() {
		return volume;
	}

	public void setVolume(Long volume) {
		this.volume = volume;
	}
}
