/*
 * Fills a CollectItem with code and msg, then with one CollectItem.Item per data.list entry and
 * the total.
 */
package com.torvira.api;

import com.torvira.api.bean.CollectItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a list of collected objects (A.1.1 tracks of an album or tag, I.L.3 favourites):
 * data holds total and list, one object per item.
 */
public class CollectBuilder extends JSONBuilder<CollectItem> {

	@Override
	public CollectItem build(JSONObject jo) throws JSONException {
		CollectItem collect = codeMsg(jo, new CollectItem());
		// With no data only code and msg are set; total and list keep whatever the bean starts
		// with.
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			JSONArray array = data.getJSONArray("list");
			ArrayList<CollectItem.Item> list = new ArrayList<CollectItem.Item>(array.length());
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				CollectItem.Item item = new CollectItem.Item();
				item.setFavid(obj.isNull("favid") ? 0 : obj.getInt("favid"));
				// objID is the only required key; every other field of an entry falls back to 0 or
				// "" when it is null or absent.
				item.setObjID(obj.getString("objID"));
				item.setObjName(obj.isNull("objName") ? "" : obj.getString("objName"));
				item.setObjType(obj.isNull("objType") ? 0 : obj.getInt("objType"));
				item.setArtname(obj.isNull("artname") ? "" : obj.getString("artname"));
				item.setPicpath(obj.isNull("picpath") ? "" : obj.getString("picpath"));
				item.setTagid(obj.isNull("tagid") ? 0 : obj.getInt("tagid"));
				list.add(item);
			}
			// A missing total falls back to the number of entries read, so a reply with three
			// entries and no total gives 3.
			collect.setTotal(data.isNull("total") ? list.size() : data.getInt("total"));
			collect.setList(list);
		}
		return collect;
	}
}
