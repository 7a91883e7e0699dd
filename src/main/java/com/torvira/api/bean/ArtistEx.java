/*
 * Holds extended artist details: names, picture, sex, area, birthday, intro and a weibo id and
 * type. Only artname and artename can be read back; the others are write-only here.
 */
package com.torvira.api.bean;

public class ArtistEx {
	private int artid;
	private String artname;
	private String artename;
	private String pic_url;
	private String sex;
	private String area;
	/**
	 * A String, so any date format passes through unchecked.
	 */
	private String birthday;
	private String intro;
	private String weiboId;
	/**
	 * An int beside the String weiboId, so it stays 0 when never set.
	 */
	private int weiboType;

	public void setArtid(int artid) {
		this.artid = artid;
	}

	public String getArtname() {
		return artname;
	}

	public void setArtname(String artname) {
		this.artname = artname;
	}

	public String getArtename() {
		return artename;
	}

	public void setArtename(String artename) {
		this.artename = artename;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}

	public void setWeiboType(int weiboType) {
		this.weiboType = weiboType;
	}
}
