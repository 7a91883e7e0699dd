package com.torvira.api.bean;

import java.util.ArrayList;

public class Data {
	private int code;
	private String msg;
	private ArrayList<Order> list;
	/** The items of a marketing slot (ring server, I.0.1). */
	private ArrayList<TrackEx> tracks;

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

	public ArrayList<Order> getList() {
		return list;
	}

	public void setList(ArrayList<Order> list) {
		this.list = list;
	}

	public ArrayList<TrackEx> getTracks() {
		return tracks;
	}

	public void setTracks(ArrayList<TrackEx> tracks) {
		this.tracks = tracks;
	}
}
