package com.torvira.api.bean;

import java.util.ArrayList;

public class Data extends BaseModel {
	private ArrayList<Order> list;
	/** The items of a marketing slot (ring server, I.0.1). */
	private ArrayList<TrackEx> tracks;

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
