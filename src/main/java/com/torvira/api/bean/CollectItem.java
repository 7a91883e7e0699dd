/*
 * Holds collected items as a total and a list of Item, beside the code and msg from BaseModel.
 * total is its own field, so it need not match the list size.
 */
package com.torvira.api.bean;

import java.util.ArrayList;

public class CollectItem extends BaseModel {
	private int total;
	private ArrayList<Item> list;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<Item> getList() {
		return list;
	}

	public void setList(ArrayList<Item> list) {
		this.list = list;
	}

	/**
	 * One collected object: favid, object id, name and type, artist name, picture path and tag id.
	 * objID is a String, while favid and tagid are ints.
	 */
	public static class Item {
		private int favid;
		private String objID;
		private String objName;
		private int objType;
		private String artname;
		private String picpath;
		private int tagid;

		public int getFavid() {
			return favid;
		}

		public void setFavid(int favid) {
			this.favid = favid;
		}

		public String getObjID() {
			return objID;
		}

		public void setObjID(String objID) {
			this.objID = objID;
		}

		public String getObjName() {
			return objName;
		}

		public void setObjName(String objName) {
			this.objName = objName;
		}

		public void setObjType(int objType) {
			this.objType = objType;
		}

		public void setArtname(String artname) {
			this.artname = artname;
		}

		public void setPicpath(String picpath) {
			this.picpath = picpath;
		}

		public int getTagid() {
			return tagid;
		}

		public void setTagid(int tagid) {
			this.tagid = tagid;
		}
	}
}
