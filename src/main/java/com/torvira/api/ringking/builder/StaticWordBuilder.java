package com.torvira.api.ringking.builder;

import com.torvira.api.JSONBuilder;
import com.torvira.api.bean.StaticWord;
import com.torvira.api.bean.StaticWordItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads static words (S.S.2): code, msg, and in data the key of the group asked and list,
 * one object per word (code, name).
 */
public class StaticWordBuilder extends JSONBuilder<StaticWordItem> {

	@Override
	public StaticWordItem build(JSONObject jo) throws JSONException {
		StaticWordItem item = codeMsg(jo, new StaticWordItem());
		ArrayList<StaticWord> words = new ArrayList<StaticWord>();
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			item.setKey(data.isNull("key") ? "" : data.getString("key"));
			JSONArray array = data.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				StaticWord word = new StaticWord();
				word.setCode(obj.getString("code"));
				word.setName(obj.getString("name"));
				words.add(word);
			}
		}
		item.setStaticWordItems(words);
		return item;
	}
}
