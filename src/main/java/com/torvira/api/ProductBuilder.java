package com.torvira.api;

import com.torvira.api.bean.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductBuilder extends JSONBuilder<Product[]> {

	@Override
	public Product[] build(JSONObject jsonObject) throws JSONException {
		Product[] pros = null;
		if (jsonObject.isNull("data")) {
			return pros;
		}
		JSONObject data = jsonObject.getJSONObject("data");
		if (data.isNull("list")) {
			return pros;
		}
		JSONArray array = data.getJSONArray("list");
		int size = array.length();
		pros = new Product[size];
		for (int i = 0; i < size; i++) {
			JSONObject obj = (JSONObject) array.opt(i);
			pros[i] = new Product();
			pros[i].setId(obj.getString("id"));
			pros[i].setTitle(obj.getString("title"));
			pros[i].setText(obj.getString("text"));

			String imgurl = obj.getString("picpath");
			pros[i].setPicpath(imgurl);
			pros[i].setAddress(obj.getString("address"));
			pros[i].setAppuuid(obj.getString("appuuid"));
			pros[i].setType(obj.getInt("type"));
			pros[i].setTime_during(obj.getInt("time_during"));
		}
		return pros;
	}

}
