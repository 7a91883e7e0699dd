/*
 * Reads an order-check response into an Order: code and msg come from the top level, defaulting to
 * 0 and "", and isorder comes from data.
 */
package com.torvira.api;

import com.torvira.api.bean.Order;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>功能描述：OrderCheck的json读取类
 */
public class OrderCheckBuilder extends JSONBuilder<Order> {

	@Override
	public Order build(JSONObject jsonObject) throws JSONException {
		Order order = new Order();
		order.setCode(jsonObject.isNull("code") ? 0 : jsonObject.getInt("code"));
		order.setMes(jsonObject.isNull("msg")?"":jsonObject.getString("msg"));

		// isorder is set only when data is present and not null; this builder does not use the
		// root prefix.
		if (!jsonObject.isNull("data")) {
			JSONObject jsondata = jsonObject.getJSONObject("data");
			order.setIsorder(jsondata.isNull("isorder")?0:jsondata.getInt("isorder"));
		}
		
		return order;
	}

}
