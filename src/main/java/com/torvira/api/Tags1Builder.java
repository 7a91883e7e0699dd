package com.torvira.api;

import com.torvira.api.bean.Tags;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a user's tag list (I.L.5): data.list holds one object per tag (id, name, count).
 */
public class Tags1Builder extends JSONBuilder<Tags> {

	@Override
	public Tags build(JSONObject jo) throws JSONException {
		Tags tags = new Tags();
		tags.setCode(jo.isNull("code") ? 0 : jo.getInt("code"));
		tags.setMsg(jo.isNull("msg") ? "" : jo.getString("msg"));
		if (!jo.isNull("data")) {
			JSONArray array = jo.getJSONObject("data").getJSONArray("list");
			ArrayList<Tags.Tag> list = new ArrayList<Tags.Tag>(array.length());
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				Tags.Tag tag = new Tags.Tag();
				tag.setId(item.getInt("id"));
				tag.setName(item.getString("name"));
				tag.setCount(item.isNull("count") ? 0 : item.getInt("count"));
				list.add(tag);
			}
			tags.setTotal(list.size());
			tags.setList(list);
		}
		return tags;
	}
}
