/*
 * Adds a list of TrackEx items to BaseModel's code and msg.
 */
package com.torvira.api.bean;

import java.util.ArrayList;

public class Recommend extends BaseModel {
	private ArrayList<TrackEx> list;

	public ArrayList<TrackEx> getList() {
		return list;
	}

	public void setList(ArrayList<TrackEx> list) {
		this.list = list;
	}
}
