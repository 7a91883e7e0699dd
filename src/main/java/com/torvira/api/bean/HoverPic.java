/*
 * Holds a picture entry with a String id, title, picpath and address; only picpath can be read
 * back.
 */
package com.torvira.api.bean;

public class HoverPic {
	private String id;
	private String title;
	private String picpath;
	private String address;

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicpath() {
		return picpath;
	}

	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
