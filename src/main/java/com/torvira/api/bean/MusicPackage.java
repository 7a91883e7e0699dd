/*
 * Holds a package's name, tag id, intro, picture address and id; every field is write-only here.
 */
package com.torvira.api.bean;

public class MusicPackage {
	private String packname;
	private int tagid;
	private String intro;
	private String pic_url;
	private int packid;

	public void setPackname(String packname) {
		this.packname = packname;
	}

	public void setTagid(int tagid) {
		this.tagid = tagid;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public void setPackid(int packid) {
		this.packid = packid;
	}
}
