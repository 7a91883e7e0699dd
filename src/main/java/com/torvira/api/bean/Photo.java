/*
 * Holds one entry with artist, mv id, picture addresses, type, vid and vName, picture album id and
 * name, synopsis, count, source and file size.
 */
package com.torvira.api.bean;

public class Photo {
	private int artid;
	private String mv_id;
	private String artName;
	/**
	 * pic_Url and pic_small_url are separate fields, and only the small one has a getter.
	 */
	private String pic_Url;
	private String pic_small_url;
	private int type;
	/**
	 * vid is an int, while mv_id and picalbid are Strings.
	 */
	private int vid;
	/**
	 * The vName accessors are getVName and setVName, with a capital V.
	 */
	private String vName;
	private String picalbid;
	private String picalbname;
	private String synopsis;
	/**
	 * count and filesize are Strings, so no number parsing happens here.
	 */
	private String count;
	private String source;
	private String filesize;

	public void setArtid(int artid) {
		this.artid = artid;
	}

	public void setMv_id(String mv_id) {
		this.mv_id = mv_id;
	}

	public void setArtName(String artName) {
		this.artName = artName;
	}

	public void setPic_Url(String pic_Url) {
		this.pic_Url = pic_Url;
	}

	public String getPic_small_url() {
		return pic_small_url;
	}

	public void setPic_small_url(String pic_small_url) {
		this.pic_small_url = pic_small_url;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getVid() {
		return vid;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}

	public String getVName() {
		return vName;
	}

	public void setVName(String vName) {
		this.vName = vName;
	}

	public void setPicalbid(String picalbid) {
		this.picalbid = picalbid;
	}

	public String getPicalbname() {
		return picalbname;
	}

	public void setPicalbname(String picalbname) {
		this.picalbname = picalbname;
	}

	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}
}
