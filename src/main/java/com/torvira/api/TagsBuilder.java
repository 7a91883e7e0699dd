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
		Tags tags = new Tags();
		tags.setCode(jo.isNull("code") ? 0 : jo.getInt("code"));
		tags.setMsg(jo.isNull("msg") ? "" : jo.getString("msg"));
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			tags.setTotal(data.isNull("total") ? 0 : data.getInt("total"));
			if (!data.isNull("list")) {
				JSONArray array = data.getJSONObject("list").getJSONArray("item");
				ArrayList<Tags.Tag> list = new ArrayList<Tags.Tag>(array.length());
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					Tags.Tag tag = new Tags.Tag();
					tag.setId(item.getInt("tagid"));
					tag.setName(item.getString("tagname"));
					tag.setCount(item.isNull("count") ? 0 : item.getInt("count"));
					list.add(tag);
				}
				tags.setList(list);
			}
		}
		return tags;
	}
}
