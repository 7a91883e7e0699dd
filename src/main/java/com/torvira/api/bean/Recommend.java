package com.torvira.api.bean;

import java.util.ArrayList;

public class Recommend {
	private int code;
	private String msg;
	private ArrayList<TrackEx> list;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ArrayList<TrackEx> getList() {
		return list;
	}

	public void setList(ArrayList<TrackEx> list) {
		this.list = list;
	}
}
