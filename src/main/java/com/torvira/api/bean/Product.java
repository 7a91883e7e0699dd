/*
 * Holds one entry with a String id, title, text, picture path, address and app uuid, plus an int
 * type and time_during. Only title and picpath can be read back.
 */
package com.torvira.api.bean;

public class Product {
	private String id;
	private String title;
	private String text;
	private String picpath;
	private String address;
	private String appuuid;
	private int type;
	/**
	 * time_during is a plain int, and this class states no unit for it.
	 */
	private int time_during;

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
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

	public void setAppuuid(String appuuid) {
		this.appuuid = appuuid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTime_during(int time_during) {
		this.time_during = time_during;
	}
}
