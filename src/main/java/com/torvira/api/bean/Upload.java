/*
 * Holds one picture path, read and written through its getter and setter.
 */
package com.torvira.api.bean;

public class Upload extends BaseModel {
	private String picpath;

	public String getPicpath() {
		return picpath;
	}

	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}
}
