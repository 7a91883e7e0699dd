/*
 * Adds one int tagid to the code and msg from BaseModel.
 */
package com.torvira.api.bean;

public class Fav extends BaseModel {
	private int tagid;

	public int getTagid() {
		return tagid;
	}

	public void setTagid(int tagid) {
		this.tagid = tagid;
	}
}
