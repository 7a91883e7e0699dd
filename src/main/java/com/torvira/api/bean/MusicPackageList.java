/*
 * Holds one flat row that joins package fields with track fields, including playurl. Every field
 * has a setter and none has a getter.
 */
package com.torvira.api.bean;

public class MusicPackageList {
	private int packid;
	private String packname;
	private String pic_url;
	/**
	 * trk_num is an int kept as given; nothing here checks it against any list.
	 */
	private int trk_num;
	private int artid;
	private String artname;
	private String trackid;
	private String track;
	private String track12530;
	/**
	 * has_ring, has_mp3seg and has_mp3 are ints, not booleans, so they can hold any int rather
	 * than just true or false.
	 */
	private int has_ring;
	private int has_mp3seg;
	private int has_mp3;
	private String playurl;

	public void setPackid(int packid) {
		this.packid = packid;
	}

	public void setPackname(String packname) {
		this.packname = packname;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public void setTrk_num(int trk_num) {
		this.trk_num = trk_num;
	}

	public void setArtid(int artid) {
		this.artid = artid;
	}

	public void setArtname(String artname) {
		this.artname = artname;
	}

	public void setTrackid(String trackid) {
		this.trackid = trackid;
	}

	public void setTrack(String track) {
		this.track = track;
	}

	public void setTrack12530(String track12530) {
		this.track12530 = track12530;
	}

	public void setHas_ring(int has_ring) {
		this.has_ring = has_ring;
	}

	public void setHas_mp3seg(int has_mp3seg) {
		this.has_mp3seg = has_mp3seg;
	}

	public void setHas_mp3(int has_mp3) {
		this.has_mp3 = has_mp3;
	}

	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}
}
