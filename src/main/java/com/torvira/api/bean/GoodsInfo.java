/*
 * Holds prices, ids, names, an outlist of GoodsOutInfo and an order list of GoodsOrderInfo;
 * getTypeStr turns the int type into text through PayStr.
 */
package com.torvira.api.bean;

import com.torvira.comm.pay.PayStr;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One pay type of a Goods.
 */
public class GoodsInfo implements Serializable {
	/**
	 * The int that getTypeStr looks up; its meaning comes from PayStr.getPayType.
	 */
	private int type;
	/**
	 * Prices are Strings, so no number parsing or rounding happens in this class.
	 */
	private String price;
	private String usprice;
	private String appleID;
	private int goodsId;
	private String name;
	private String synopsis;
	private ArrayList<GoodsOutInfo> outlist;
	/**
	 * Stored apart from orderList, so it is not kept equal to that list's size.
	 */
	private int orderlist_count;
	private ArrayList<GoodsOrderInfo> orderList;

	public int getType() {
		return type;
	}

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

	public void setAppleID(String appleID) {
		this.appleID = appleID;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSynopsis() {
		return synopsis;
	}

	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}

	public ArrayList<GoodsOutInfo> getOutlist() {
		return outlist;
	}

	public void setOutlist(ArrayList<GoodsOutInfo> outlist) {
		this.outlist = outlist;
	}

	public void setOrderlist_count(int orderlist_count) {
		this.orderlist_count = orderlist_count;
	}

	public ArrayList<GoodsOrderInfo> getOrderList() {
		return orderList;
	}

	public void setOrderList(ArrayList<GoodsOrderInfo> orderList) {
		this.orderList = orderList;
	}

	/**
	 * Calls PayStr on each use with no caching, so a later setType changes the next result.
	 */
	public String getTypeStr() {
		return PayStr.getPayType(type);
	}
}
