package com.torvira.api;

import com.torvira.api.bean.Tags;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a paged tag list (A.0.7): data holds total and list.item, one object per tag.
 */
public class TagsBuilder extends JSONBuilder<Tags> {

	@Override
	public Tags build(JSONObject jo) throws JSONException {
		Tags tags = codeMsg(jo, new Tags());
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			tags.setTotal(data.isNull("total") ? 0 : data.getInt("total"));
			if (!data.isNull("list")) {
				tags.setList(list(data.getJSONObject("list").getJSONArray("item"), "tagid", "tagname"));
			}
		}
		return tags;
	}

	/** The tags of array, their id and name under the keys given (count 0 when absent). */
	static ArrayList<Tags.Tag> list(JSONArray array, String id, String name) throws JSONException {
		ArrayList<Tags.Tag> list = new ArrayList<Tags.Tag>(array.length());
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			Tags.Tag tag = new Tags.Tag();
			tag.setId(item.getInt(id));
			tag.setName(item.getString(name));
			tag.setCount(item.isNull("count") ? 0 : item.getInt("count"));
			list.add(tag);
		}
		return list;
	}
}
