package com.cyvino.taobao.demo.m1.thirdparty.weibo;

/**
 * A weibo user as users/show.json and friendships/create.json return it, read by fastjson.
 */
public class WeiboUser {

	private long id;
	private String screen_name;
	private String profile_image_url;
	private String gender;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getScreen_name() {
		return screen_name;
	}

	public void setScreen_name(String screen_name) {
		this.screen_name = screen_name;
	}

	public String getProfile_image_url() {
		return profile_image_url;
	}

	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
}
