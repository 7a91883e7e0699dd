/*
 * Fills a Data bean with code, msg and one Order per data.list entry.
 */
package com.torvira.api;

import com.torvira.api.bean.Data;
import com.torvira.api.bean.Order;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a device's order list (I.0.9): data.list holds one object per order.
 */
public class DataBuilder extends JSONBuilder<Data> {

	@Override
	public Data build(JSONObject jo) throws JSONException {
		Data data = codeMsg(jo, new Data());
		// Without data the list is left unset; this reply carries no total.
		if (!jo.isNull("data")) {
			JSONArray array = jo.getJSONObject("data").getJSONArray("list");
			ArrayList<Order> list = new ArrayList<Order>(array.length());
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				Order order = new Order();
				// orderId must be present; goodsid and isorder default to 0, and createtime to "",
				// when null or absent.
				order.setOrderId(obj.getString("orderId"));
				order.setGoodsid(obj.isNull("goodsid") ? 0 : obj.getInt("goodsid"));
				order.setIsorder(obj.isNull("isorder") ? 0 : obj.getInt("isorder"));
				order.setCreatetime(obj.isNull("createtime") ? "" : obj.getString("createtime"));
				list.add(order);
			}
			data.setList(list);
		}
		return data;
	}
}
