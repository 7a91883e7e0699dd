package com.torvira.api;

import com.torvira.api.bean.Tags;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a user's tag list (I.L.5): data.list holds one object per tag (id, name, count).
 */
public class Tags1Builder extends JSONBuilder<Tags> {

	@Override
	public Tags build(JSONObject jo) throws JSONException {
		Tags tags = codeMsg(jo, new Tags());
		if (!jo.isNull("data")) {
			ArrayList<Tags.Tag> list = TagsBuilder.list(jo.getJSONObject("data").getJSONArray("list"),
					"id", "name");
			tags.setTotal(list.size());
			tags.setList(list);
		}
		return tags;
	}
}
