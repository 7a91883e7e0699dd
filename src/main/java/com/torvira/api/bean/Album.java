/*
 * Holds album details read from a reply: ids, artist name, title, picture address, language,
 * genre, corp, launch time and intro. It has no logic; type and artistid have setters only, and
 * the rest have both accessors.
 */
package com.torvira.api.bean;

public class Album {
	/**
	 * artid and artistid are separate fields with their own setters, so setting one leaves the
	 * other unchanged.
	 */
	private int artid;
	private int type;
	private String artname;
	private int artistid;
	private String album;
	private String pic_url;
	private String language;
	private String genre;
	private String corp;
	/**
	 * Kept as a String, so no date parsing or checking happens here.
	 */
	private String launchtime;
	private String intro;

	public int getArtid() {
		return artid;
	}

	public void setArtid(int artid) {
		this.artid = artid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getArtname() {
		return artname;
	}

	public void setArtname(String artname) {
		this.artname = artname;
	}

	public void setArtistid(int artistid) {
		this.artistid = artistid;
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

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getCorp() {
		return corp;
	}

	public void setCorp(String corp) {
		this.corp = corp;
	}

	public String getLaunchtime() {
		return launchtime;
	}

	public void setLaunchtime(String launchtime) {
		this.launchtime = launchtime;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
