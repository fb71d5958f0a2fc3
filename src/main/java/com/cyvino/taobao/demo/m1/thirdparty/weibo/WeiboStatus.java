package com.cyvino.taobao.demo.m1.thirdparty.weibo;

/**
 * A posted status as statuses/update.json and statuses/upload.json return it, read by fastjson.
 */
public class WeiboStatus {

	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
