/*
 * Holds an int id and type, each written through its own setter.
 */
package com.torvira.api.bean;

public class Ads {
	private int id;
	private int type;

	public void setId(int id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}
}
