/*
 * Holds the download count, remaining count and order date that UserDateInfoBuilder copies from a
 * reply's data.
 */
package com.torvira.api.bean;

public class UserDateInfo extends BaseModel {
	private int downloads;
	private int remain;
	private String orderdate;

	public int getDownloads() {
		return downloads;
	}

	public void setDownloads(int downloads) {
		this.downloads = downloads;
	}

	public int getRemain() {
		return remain;
	}

	public void setRemain(int remain) {
		this.remain = remain;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
	}
}
