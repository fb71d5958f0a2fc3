/*
 * Stand-in for the Taobao open-platform (TOP) SDK's domain User: the members the app reads.
 */
package com.taobao.api.domain;

public class User {

	private String nick;
	private String sex;
	private String avatar;

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
