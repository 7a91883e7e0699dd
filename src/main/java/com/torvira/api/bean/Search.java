/*
 * Holds search results as a total and a TrackEx list; total is its own field and need not match
 * the list size.
 */
package com.torvira.api.bean;

import java.util.ArrayList;

public class Search extends BaseModel {
	private int total;
	private ArrayList<TrackEx> list;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<TrackEx> getList() {
		return list;
	}

	public void setList(ArrayList<TrackEx> list) {
		this.list = list;
	}
}
