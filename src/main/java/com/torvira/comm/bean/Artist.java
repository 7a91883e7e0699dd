/*
 * Plain holder of one artist record: every field has a setter and, except art_py, a getter, and
 * nothing is validated or derived.
 */
package com.torvira.comm.bean;

public class Artist {
	/**
	 * artid is a primitive int, so an unset artist reads 0, while the String fields read null.
	 */
	private int artid;
	private String artname;
	private String pic_url;
	private String art_py;
	private String key;

	public int getArtid() {
		return artid;
	}

	public void setArtid(int artid) {
		this.artid = artid;
	}

	public String getArtname() {
		return artname;
	}

	public void setArtname(String artname) {
		this.artname = artname;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public void setArt_py(String art_py) {
		this.art_py = art_py;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
