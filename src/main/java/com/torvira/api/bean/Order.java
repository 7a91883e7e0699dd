/*
 * Holds one order reply: code and message, an order flag, creation time, third-party app id and
 * key, order info, its sign, order id and goods id. It does not extend BaseModel, so code and mes
 * are its own fields.
 */
package com.torvira.api.bean;

public class Order {
	private int code;
	private String mes;
	/**
	 * An int, so it can hold any number rather than just true or false.
	 */
	private int isorder;
	private String createtime;
	private String appid3PL;
	private String appKey3PL;
	private String orderInfo;
	private String orderSign;
	private String orderId;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMes() {
		return mes;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}

	public int getIsorder() {
		return isorder;
	}

	public void setIsorder(int isorder) {
		this.isorder = isorder;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getAppid3PL() {
		return appid3PL;
	}

	public void setAppid3PL(String appid3PL) {
		this.appid3PL = appid3PL;
	}

	public String getAppKey3PL() {
		return appKey3PL;
	}

	public void setAppKey3PL(String appKey3PL) {
		this.appKey3PL = appKey3PL;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	public String getOrderSign() {
		return orderSign;
	}

	public void setOrderSign(String orderSign) {
		this.orderSign = orderSign;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Declared after the methods, but still an ordinary field that stays 0 until set.
	 */
	private int goodsid;

	public int getGoodsid() {
		return goodsid;
	}

	public void setGoodsid(int goodsid) {
		this.goodsid = goodsid;
	}
}
