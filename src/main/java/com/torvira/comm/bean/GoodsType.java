/*
 * Mutable holder of one goods type entry: a type name and id, three boolean flags and a price kept
 * as text.
 */
package com.torvira.comm.bean;

public class GoodsType {
	private String type;
	private int typeId;
	private boolean haveTop;
	private boolean kong;
	private boolean selected;
	private String price;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public boolean isHaveTop() {
		return haveTop;
	}

	public void setHaveTop(boolean haveTop) {
		this.haveTop = haveTop;
	}

	public boolean isKong() {
		return kong;
	}

	public void setKong(boolean kong) {
		this.kong = kong;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Setting selected on one entry does not clear it on any other, so a single-selection rule
	 * must be kept by whoever holds the list.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * The price is stored as given, unparsed.
	 */
	public void setPrice(String price) {
		this.price = price;
	}
}
