/*
 * Holds one user profile record as plain mutable properties, together with a list of Edu entries.
 * Every field except edu is a String, so values that look numeric or like flags are kept as text
 * and any parsing is left to the caller. Each getter hands back exactly what the matching setter
 * last stored, or null before any set, and toString lists every field.
 */
package cn.obrevik.pingpang.qq;

import java.util.List;

public class Data {
	/**
	 * Each field starts null and stays so until its setter is called; no setter checks or trims
	 * its value.
	 */
	private String birth_day;
	private String birth_month;
	private String birth_year;
	private String city_code;
	private String country_code;
	/**
	 * The list is stored and returned by reference, so changes a caller makes to it after setEdu
	 * or getEdu show up in this object.
	 */
	private List<Edu> edu;
	private String email;
	private String funsum;
	private String head;
	private String idolnum;
	private String introduction;
	private String isent;
	private String isrealname;
	private String isvip;
	private String location;
	private String name;
	private String nick;
	private String openid;
	private String province_code;
	private String sex;
	private String tag;
	private String tweetnum;
	private String verifyinfo;

	public String getBirth_day() {
		return birth_day;
	}

	public String getBirth_month() {
		return birth_month;
	}

	public String getBirth_year() {
		return birth_year;
	}

	public String getCity_code() {
		return city_code;
	}

	public String getCountry_code() {
		return country_code;
	}

	/**
	 * Returns the same list instance given to setEdu, not a copy, or null if none was set.
	 */
	public List<Edu> getEdu() {
		return edu;
	}

	public String getEmail() {
		return email;
	}

	public String getFunsum() {
		return funsum;
	}

	public String getHead() {
		return head;
	}

	public String getIdolnum() {
		return idolnum;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getIsent() {
		return isent;
	}

	public String getIsrealname() {
		return isrealname;
	}

	public String getIsvip() {
		return isvip;
	}

	public String getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public String getNick() {
		return nick;
	}

	public String getOpenid() {
		return openid;
	}

	public String getProvince_code() {
		return province_code;
	}

	public String getSex() {
		return sex;
	}

	public String getTag() {
		return tag;
	}

	public String getTweetnum() {
		return tweetnum;
	}

	public String getVerifyinfo() {
		return verifyinfo;
	}

	/**
	 * Setters accept null and empty strings alike and simply overwrite the previous value.
	 */
	public void setBirth_day(String birth_day) {
		this.birth_day = birth_day;
	}

	public void setBirth_month(String birth_month) {
		this.birth_month = birth_month;
	}

	public void setBirth_year(String birth_year) {
		this.birth_year = birth_year;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public void setEdu(List<Edu> edu) {
		this.edu = edu;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFunsum(String funsum) {
		this.funsum = funsum;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setIdolnum(String idolnum) {
		this.idolnum = idolnum;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setIsent(String isent) {
		this.isent = isent;
	}

	public void setIsrealname(String isrealname) {
		this.isrealname = isrealname;
	}

	public void setIsvip(String isvip) {
		this.isvip = isvip;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setProvince_code(String province_code) {
		this.province_code = province_code;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTweetnum(String tweetnum) {
		this.tweetnum = tweetnum;
	}

	public void setVerifyinfo(String verifyinfo) {
		this.verifyinfo = verifyinfo;
	}

	@Override
	public String toString() {
		// Null fields print as the word null; the edu list is rendered through the list's own
		// toString, which calls Edu.toString on each element, so one call prints the nested
		// education entries too.
		return "Data [birth_day=" + birth_day + ", birth_month=" + birth_month
				+ ", birth_year=" + birth_year + ", city_code=" + city_code
				+ ", country_code=" + country_code + ", edu=" + edu
				+ ", email=" + email + ", funsum=" + funsum + ", head=" + head
				+ ", idolnum=" + idolnum + ", introduction=" + introduction
				+ ", isent=" + isent + ", isrealname=" + isrealname
				+ ", isvip=" + isvip + ", location=" + location + ", name="
				+ name + ", nick=" + nick + ", openid=" + openid
				+ ", province_code=" + province_code + ", sex=" + sex
				+ ", tag=" + tag + ", tweetnum=" + tweetnum + ", verifyinfo="
				+ verifyinfo + "]";
	}

}
