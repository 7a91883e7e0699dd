/*
 * Adds one update string to the code and msg from BaseModel.
 */
package com.torvira.api.bean;

public class Checkin extends BaseModel {
	private String update;

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}
}
