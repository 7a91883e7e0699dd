/*
 * Groups StaticWord pairs under one key, beside BaseModel's code and msg. The list is stored as
 * given.
 */
package com.torvira.api.bean;

import java.util.ArrayList;

public class StaticWordItem extends BaseModel {
	private String key;
	private ArrayList<StaticWord> staticWordItems;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public ArrayList<StaticWord> getStaticWordItems() {
		return staticWordItems;
	}

	public void setStaticWordItems(ArrayList<StaticWord> staticWordItems) {
		this.staticWordItems = staticWordItems;
	}
}
