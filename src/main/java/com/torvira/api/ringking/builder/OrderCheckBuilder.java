package com.torvira.api.ringking.builder;

import com.torvira.api.bean.Order;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an order check (I.1.0): code, msg, and in data isorder (1 when a paid order of the
 * goods exists) with that order's id and time.
 */
public class OrderCheckBuilder extends com.torvira.api.OrderCheckBuilder {

	@Override
	public Order build(JSONObject jo) throws JSONException {
		Order order = super.build(jo);
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			order.setOrderId(data.isNull("orderId") ? "" : data.getString("orderId"));
			order.setCreatetime(data.isNull("createtime") ? "" : data.getString("createtime"));
		}
		return order;
	}
}
