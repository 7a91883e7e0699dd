/*
 * A BaseChapter with an id, a title and a list of Page objects, so it can sit in a Book's list.
 */
package com.torvira.api.bean;

import java.util.ArrayList;

public class PerChapter extends BaseChapter {
	private int id;
	private String title;
	private ArrayList<Page> pageList;

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<Page> getPageList() {
		return pageList;
	}

	public void setPageList(ArrayList<Page> pageList) {
		this.pageList = pageList;
	}
}
