package com.torvira.api.ringking.builder;

import com.torvira.api.JSONBuilder;
import com.torvira.api.bean.Search;
import com.torvira.api.bean.TrackEx;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The search reply (I.1.3): code, msg, data {total, list of tracks}.
 */
public class SearchBuilder extends JSONBuilder<Search> {

	@Override
	public Search build(JSONObject jo) throws JSONException {
		Search search = new Search();
		search.setCode(jo.isNull("code") ? 0 : jo.getInt("code"));
		search.setMsg(jo.isNull("msg") ? "" : jo.getString("msg"));
		ArrayList<TrackEx> list = new ArrayList<TrackEx>();
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			search.setTotal(data.isNull("total") ? 0 : data.getInt("total"));
			if (!data.isNull("list")) {
				JSONArray array = data.getJSONArray("list");
				TrackExBuilder trackBuilder = new TrackExBuilder();
				for (int i = 0; i < array.length(); i++) {
					list.add(trackBuilder.build(array.getJSONObject(i)));
				}
			}
		}
		search.setList(list);
		return search;
	}
}
