/*
 * Holds a goods entry with a name, synopsis, active path, two counts and two lists of pay details,
 * beside BaseModel's code and msg.
 */
package com.torvira.api.bean;

import java.util.ArrayList;

public class Goods extends BaseModel {
	private int id;
	private String name;
	/**
	 * list_count and outidlist_count are stored apart from the lists, so nothing here keeps them
	 * equal to the list sizes.
	 */
	private int list_count;
	private int outidlist_count;
	private String synopsis;
	private String activepath;
	/**
	 * GoodsInfo and GoodsOutInfo implement Serializable, which these lists need when the Goods
	 * itself is serialized.
	 */
	private ArrayList<GoodsInfo> goodsInfo;
	private ArrayList<GoodsOutInfo> goodsOut;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setList_count(int list_count) {
		this.list_count = list_count;
	}

	public void setOutidlist_count(int outidlist_count) {
		this.outidlist_count = outidlist_count;
	}

	public String getSynopsis() {
		return synopsis;
	}

	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}

	public void setActivepath(String activepath) {
		this.activepath = activepath;
	}

	public ArrayList<GoodsInfo> getGoodsInfo() {
		return goodsInfo;
	}

	public void setGoodsInfo(ArrayList<GoodsInfo> goodsInfo) {
		this.goodsInfo = goodsInfo;
	}

	public ArrayList<GoodsOutInfo> getGoodsOut() {
		return goodsOut;
	}

	public void setGoodsOut(ArrayList<GoodsOutInfo> goodsOut) {
		this.goodsOut = goodsOut;
	}
}
