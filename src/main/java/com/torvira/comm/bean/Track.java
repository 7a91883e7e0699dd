/*
 * Serializable holder of one track's data. Every field is a plain get/set pair with no validation.
 * filesize, timelrc, has_mp3seg and has_mp3 can be set but have no getter here.
 */
package com.torvira.comm.bean;

import java.io.Serializable;

/**
 * A song or ring; trackType 0 is a song, 1 a ring (DownloadManager picks the save path by it).
 */
public class Track implements Serializable {
	/**
	 * The id is a String, so compare ids with equals, not ==.
	 */
	private String trackid;
	private String track12530;
	private String track;
	private String artname;
	private String album;
	private String pic_url;
	private String albPicUrl_Small;
	private String playurl;
	/**
	 * Kept as text, unparsed.
	 */
	private String filesize;
	private String timelrc;
	/**
	 * The int fields read 0 until set. An unset trackType therefore counts as a song.
	 */
	private int len;
	private int has_ring;
	private int has_mp3seg;
	private int has_mp3;
	private String topic;
	/**
	 * An int rather than a boolean; nothing here limits it to 0 or 1.
	 */
	private int downloaded;
	private int trackType;

	public String getTrackid() {
		return trackid;
	}

	public void setTrackid(String trackid) {
		this.trackid = trackid;
	}

	public String getTrack12530() {
		return track12530;
	}

	public void setTrack12530(String track12530) {
		this.track12530 = track12530;
	}

	public String getTrack() {
		return track;
	}

	public void setTrack(String track) {
		this.track = track;
	}

	public String getArtname() {
		return artname;
	}

	public void setArtname(String artname) {
		this.artname = artname;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getAlbPicUrl_Small() {
		return albPicUrl_Small;
	}

	public void setAlbPicUrl_Small(String albPicUrl_Small) {
		this.albPicUrl_Small = albPicUrl_Small;
	}

	public String getPlayurl() {
		return playurl;
	}

	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	public void setTimelrc(String timelrc) {
		this.timelrc = timelrc;
	}

	public int getLen() {
		return len;
	}

	public void setLen(int len) {
		this.len = len;
	}

	public int getHas_ring() {
		return has_ring;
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

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public int getDownloaded() {
		return downloaded;
	}

	public void setDownloaded(int downloaded) {
		this.downloaded = downloaded;
	}

	public int getTrackType() {
		return trackType;
	}

	public void setTrackType(int trackType) {
		this.trackType = trackType;
	}
}
