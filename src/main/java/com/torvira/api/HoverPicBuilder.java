package com.torvira.api;

import com.torvira.api.bean.HoverPic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the pictures of a hover layer from JSON the caller already holds: data.list with id,
 * title, picpath and address (the link a tap opens).
 */
public class HoverPicBuilder extends JSONBuilder<HoverPic[]> {

	@Override
	public HoverPic[] build(JSONObject jo) throws JSONException {
		if (jo.isNull("data")) {
			return null;
		}
		JSONArray array = jo.getJSONObject("data").getJSONArray("list");
		HoverPic[] pics = new HoverPic[array.length()];
		for (int i = 0; i < pics.length; i++) {
			JSONObject obj = array.getJSONObject(i);
			pics[i] = new HoverPic();
			pics[i].setId(obj.getString("id"));
			pics[i].setTitle(obj.isNull("title") ? "" : obj.getString("title"));
			pics[i].setPicpath(obj.getString("picpath"));
			pics[i].setAddress(obj.isNull("address") ? "" : obj.getString("address"));
		}
		return pics;
	}
}
