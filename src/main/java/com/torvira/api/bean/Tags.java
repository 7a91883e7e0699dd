package com.torvira.api.bean;

import java.util.ArrayList;

/**
 * Holds a tag list and a total; TagsBuilder takes total from data.total, while Tags1Builder sets
 * it to the list size.
 */
public class Tags extends BaseModel {
	private int total;
	private ArrayList<Tag> list;

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<Tag> getList() {
		return list;
	}

	public void setList(ArrayList<Tag> list) {
		this.list = list;
	}

	/**
	 * One tag; count stays 0 when the reply omits it, because TagsBuilder.list defaults it.
	 */
	public static class Tag {
		private int id;
		private String name;
		private int count;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}
}
