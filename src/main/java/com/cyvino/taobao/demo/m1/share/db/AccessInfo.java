/*
 * Serializable bean that holds one user's ID together with the token and secret strings stored
 * after authorization. It only stores and returns values and does no checks, so each field stays
 * null until its setter runs.
 */
package com.cyvino.taobao.demo.m1.share.db;

import java.io.Serializable;

/**
 * 用户授权信息
 */
public class AccessInfo implements Serializable {
	private String userID;// 用户ID
	private String accessToken;// 用户授权sessionKey
	private String accessSecret;// 用户授权sessionSecret

	/**
	 * 得到userID
	 */
	public String getUserID() {
		return userID;
	}

	/**
	 * 设置userID
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * 得到用户授权后的sessionKey
	 */
	public String getAccessToken() {
		return this.accessToken;
	}

	/**
	 * 得到用户授权后的sessionSecret，会话密钥
	 */
	public String getAccessSecret() {
		return this.accessSecret;

	}

	/**
	 * 设置accessToken
	 */
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * 设置accessSecret
	 */
	public void setAccessSecret(String accessSecret) {
		this.accessSecret = accessSecret;
	}

}
