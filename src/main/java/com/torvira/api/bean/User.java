/*
 * Carries a user's id, name, mobile, email and picture path. Name and mobile can be read and
 * written; puid, email and picpath have setters only.
 */
package com.torvira.api.bean;

public class User extends BaseModel {
	private String puid;
	private String name;
	private String mobile;
	private String email;
	private String picpath;

	public void setPuid(String puid) {
		this.puid = puid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}
}
