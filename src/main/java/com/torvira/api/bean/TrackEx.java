/*
 * TrackBuilder fills trackid, track, artname, track12530 and both picture fields, copying one
 * pic_url into small and big. TrackBuilder does not set goodsId or playurl.
 */
package com.torvira.api.bean;

/**
 * A track as a chapter page or album entry holds it.
 */
public class TrackEx {
	/**
	 * trackid is a String, since TrackBuilder reads it with getString.
	 */
	private String trackid;
	private String track12530;
	private String artname;
	private String track;
	private String goodsId;
	private String playurl;
	/**
	 * Only the small picture has a getter; the big one can be set but not read here.
	 */
	private String albPicUrl_Small;
	private String albPicUrl_Big;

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

	public void setArtname(String artname) {
		this.artname = artname;
	}

	public String getTrack() {
		return track;
	}

	public void setTrack(String track) {
		this.track = track;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getPlayurl() {
		return playurl;
	}

	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}

	public String getAlbPicUrl_Small() {
		return albPicUrl_Small;
	}

	public void setAlbPicUrl_Small(String albPicUrl_Small) {
		this.albPicUrl_Small = albPicUrl_Small;
	}

	public void setAlbPicUrl_Big(String albPicUrl_Big) {
		this.albPicUrl_Big = albPicUrl_Big;
	}
}
