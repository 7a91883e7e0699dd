/*
 * Turns a search reply into a Search. Code and msg come through codeMsg, the total comes from data
 * (0 when total is missing), and the tracks come through TrackExBuilder.list.
 */
package com.torvira.api.ringking.builder;

import com.torvira.api.JSONBuilder;
import com.torvira.api.bean.Search;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The search reply (I.1.3): code, msg, data {total, list of tracks}.
 */
public class SearchBuilder extends JSONBuilder<Search> {

	@Override
	public Search build(JSONObject jo) throws JSONException {
		Search search = codeMsg(jo, new Search());
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			search.setTotal(data.isNull("total") ? 0 : data.getInt("total"));
		}
		// Runs even without data; list then returns an empty list rather than null.
		search.setList(TrackExBuilder.list(jo));
		return search;
	}
}
