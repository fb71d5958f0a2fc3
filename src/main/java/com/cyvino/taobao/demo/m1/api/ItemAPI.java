/*
 * Builds item-query URLs on API.DOTBIZDOMIN, each ending with the Uri-encoded
 * TaobaoClientManager.nickname and a sort order.
 */
package com.cyvino.taobao.demo.m1.api;

import android.net.Uri;

import unnamed.ApiUrls;
import unnamed.TaobaoClientManager;

public class ItemAPI {
	public static String getRoot = ApiUrls.getBaseUrl();

	public static String getIndexCategory() {
		return API.DOTBIZDOMIN + "m=index_category&nick="
				+ Uri.encode(TaobaoClientManager.nickname) + "&order=-volume";
	}

	public static String getIndexItemImage() {
		return API.DOTBIZDOMIN + "m=index_adimage&nick="
				+ Uri.encode(TaobaoClientManager.nickname) + "&order=-volume";
	}

	/**
	 * 根据sellercategoryid取得产品列表
	 */
	public static String getItemByCatId(long pid, int pageindex, int pagesize, String order) {
		// Converts a 1-based page into an offset: pageindex 3 with pagesize 20 gives offset 40 and
		// length 20, and pageindex 1 gives offset 0.
		return API.DOTBIZDOMIN + "m=item&sellercatid="
				+ pid + "&offset=" + (pageindex-1)*pagesize + "&length=" + pagesize + "&nick="
				+ Uri.encode(TaobaoClientManager.nickname) + "&order=" + order;
	}

	/**
	 * 获取用户码和状态码
	 */
	public static String getSoftCodeAndUserCode() {
		return getRoot + "/taobaoapi/getSoftCodeAndUserCode.action";
	}

}
