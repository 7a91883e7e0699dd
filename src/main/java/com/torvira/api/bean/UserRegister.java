/*
 * Holds one user id string, read and written through its getter and setter.
 */
package com.torvira.api.bean;

public class UserRegister extends BaseModel {
	private String puid;

	public String getPuid() {
		return puid;
	}

	public void setPuid(String puid) {
		this.puid = puid;
	}
}
