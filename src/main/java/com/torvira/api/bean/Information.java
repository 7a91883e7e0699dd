/*
 * Holds one list entry with ids, artist, title, synopsis, time, picture, a goods id and a picture
 * album id.
 */
package com.torvira.api.bean;

public class Information {
	/**
	 * id and newsid are separate ints; only newsid has a getter here.
	 */
	private int id;
	private int artid;
	private String artname;
	private int newsid;
	private int type;
	private String title;
	private String synopsis;
	/**
	 * A String, so no date parsing happens here.
	 */
	private String datetime;
	private String pic_url;
	/**
	 * goodid is a String, unlike the int ids beside it.
	 */
	private String goodid;
	private int picAlbumID;

	public void setId(int id) {
		this.id = id;
	}

	public void setArtid(int artid) {
		this.artid = artid;
	}

	public void setArtname(String artname) {
		this.artname = artname;
	}

	public int getNewsid() {
		return newsid;
	}

	public void setNewsid(int newsid) {
		this.newsid = newsid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public void setGoodid(String goodid) {
		this.goodid = goodid;
	}

	public void setPicAlbumID(int picAlbumID) {
		this.picAlbumID = picAlbumID;
	}
}
