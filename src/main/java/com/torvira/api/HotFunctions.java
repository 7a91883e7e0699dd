/*
 * Turns a hot-list reply into an array of Hot, one per data.list.item entry in reply order, all
 * built by a single HotBuilder.
 */
package com.torvira.api;

import com.torvira.api.bean.Hot;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotFunctions {

	/**
	 * 热榜列表：data.list.item 中每项经 HotBuilder 转换
	 */
	public static Hot[] getHots(JSONObject jsonObject) throws JSONException {
		// Missing data, list or item throws JSONException.
		JSONArray item = jsonObject.getJSONObject("data").getJSONObject("list").getJSONArray("item");
		HotBuilder builder = new HotBuilder();
		int length = item.length();
		Hot[] hots = new Hot[length];
		for (int i = 0; i < length; i++) {
			hots[i] = builder.build(item.getJSONObject(i));
		}
		return hots;
	}
}
