/*
 * Links an int pay type to an outid string; it is Serializable because Goods and GoodsInfo hold
 * lists of it.
 */
package com.torvira.api.bean;

import java.io.Serializable;

public class GoodsOutInfo implements Serializable {
	private int payType;
	private String outid;

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getOutid() {
		return outid;
	}

	public void setOutid(String outid) {
		this.outid = outid;
	}
}
