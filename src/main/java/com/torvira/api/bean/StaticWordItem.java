package com.torvira.api.bean;

import java.util.ArrayList;

public class StaticWordItem {
	private int code;
	private String key;
	private ArrayList<StaticWord> staticWordItems;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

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

	private String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
