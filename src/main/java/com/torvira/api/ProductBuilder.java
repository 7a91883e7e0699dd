/*
 * Reads a whole product response, rather than a single entry, into a Product array with one
 * element per object in data.list; the root prefix is not used.
 */
package com.torvira.api;

import com.torvira.api.bean.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductBuilder extends JSONBuilder<Product[]> {

	@Override
	public Product[] build(JSONObject jsonObject) throws JSONException {
		// Missing or null data or list gives null, while an empty list gives a zero-length array.
		if (jsonObject.isNull("data")) {
			return null;
		}
		JSONObject data = jsonObject.getJSONObject("data");
		if (data.isNull("list")) {
			return null;
		}
		JSONArray array = data.getJSONArray("list");
		int size = array.length();
		Product[] pros = new Product[size];
		for (int i = 0; i < size; i++) {
			// Each element must be a JSON object carrying every key read below. A non-object
			// element fails the cast, and a missing key throws JSONException.
			JSONObject obj = (JSONObject) array.opt(i);
			pros[i] = new Product();
			pros[i].setId(obj.getString("id"));
			pros[i].setTitle(obj.getString("title"));
			pros[i].setText(obj.getString("text"));

			pros[i].setPicpath(obj.getString("picpath"));
			pros[i].setAddress(obj.getString("address"));
			pros[i].setAppuuid(obj.getString("appuuid"));
			pros[i].setType(obj.getInt("type"));
			pros[i].setTime_during(obj.getInt("time_during"));
		}
		return pros;
	}

}
