/*
 * Holds a list of Item messages and a datetime, beside BaseModel's code and msg.
 */
package com.torvira.api.bean;

import java.util.ArrayList;

public class Message extends BaseModel {
	/**
	 * A String, so no parsing happens here.
	 */
	private String datetime;
	private ArrayList<Item> list;

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public ArrayList<Item> getList() {
		return list;
	}

	public void setList(ArrayList<Item> list) {
		this.list = list;
	}

	/**
	 * One message with an id, title, content and datetime; its datetime has a setter only, unlike
	 * the outer one.
	 */
	public static class Item {
		private int id;
		private String title;
		private String content;
		private String datetime;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setDatetime(String datetime) {
			this.datetime = datetime;
		}
	}
}
