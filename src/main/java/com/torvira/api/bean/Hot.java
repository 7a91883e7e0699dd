/*
 * Holds one entry with an id, short address, intro, picture address, title and type.
 */
package com.torvira.api.bean;

public class Hot {
	private int id;
	private String short_address;
	private String intro;
	private String pic_url;
	private String title;
	private int type;

	/**
	 * The id accessors are spelled getid and setid in lower case, so callers must use those names.
	 */
	public int getid() {
		return id;
	}

	public void setid(int id) {
		this.id = id;
	}

	public void setShort_address(String short_address) {
		this.short_address = short_address;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}
}
