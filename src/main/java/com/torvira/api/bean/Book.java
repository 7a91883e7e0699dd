/*
 * Holds a book's entries typed as BaseChapter, so subtypes such as PerChapter share one list.
 */
package com.torvira.api.bean;

import java.util.ArrayList;

public class Book {
	private ArrayList<BaseChapter> list;

	public ArrayList<BaseChapter> getList() {
		return list;
	}

	public void setList(ArrayList<BaseChapter> list) {
		this.list = list;
	}
}
