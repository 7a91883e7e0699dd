/*
 * Holds the full detail of one entry: title, source, content, time, address, addr_xy, order
 * address, picture, artist and end time. Only type and address can be read back.
 */
package com.torvira.api.bean;

public class InformationDetail {
	private int newsid;
	private int type;
	private String title;
	private String source;
	private String content;
	private String datetime;
	private String address;
	/**
	 * addr_xy is one String, so nothing here splits or parses it.
	 */
	private String addr_xy;
	private String order_addr;
	private String pic_url;
	private int artid;
	private String artname;
	/**
	 * endtime and datetime are Strings, so no time checks or ordering happen in this class.
	 */
	private String endtime;

	public void setNewsid(int newsid) {
		this.newsid = newsid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddr_xy(String addr_xy) {
		this.addr_xy = addr_xy;
	}

	public void setOrder_addr(String order_addr) {
		this.order_addr = order_addr;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public void setArtid(int artid) {
		this.artid = artid;
	}

	public void setArtname(String artname) {
		this.artname = artname;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
}
