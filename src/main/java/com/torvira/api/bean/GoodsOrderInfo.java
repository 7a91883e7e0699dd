/*
 * Holds an order option's int type and String prices; it is Serializable because GoodsInfo, which
 * is serialized, keeps a list of it.
 */
package com.torvira.api.bean;

import java.io.Serializable;

public class GoodsOrderInfo implements Serializable {
	private int type;
	private String price;
	private String usprice;

	public void setType(int type) {
		this.type = type;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setUsprice(String usprice) {
		this.usprice = usprice;
	}
}
