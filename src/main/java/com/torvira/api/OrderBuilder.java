package com.torvira.api;

import com.torvira.api.bean.Order;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a new order (I.P.1): code, msg, and in data the order id, the pay channel's order
 * text and its sign (Alipay, UnionPay), and the channel's app id and key (91, CNMM); code,
 * msg and isorder as an order check reads them.
 */
public class OrderBuilder extends OrderCheckBuilder {

	@Override
	public Order build(JSONObject jo) throws JSONException {
		Order order = super.build(jo);
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			order.setOrderId(data.isNull("orderId") ? "" : data.getString("orderId"));
			order.setGoodsid(data.isNull("goodsid") ? 0 : data.getInt("goodsid"));
			order.setOrderInfo(data.isNull("orderInfo") ? "" : data.getString("orderInfo"));
			order.setOrderSign(data.isNull("orderSign") ? "" : data.getString("orderSign"));
			order.setAppid3PL(data.isNull("appid3PL") ? "" : data.getString("appid3PL"));
			order.setAppKey3PL(data.isNull("appKey3PL") ? "" : data.getString("appKey3PL"));
		}
		return order;
	}
}
