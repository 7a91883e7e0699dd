package com.torvira.api.ringking.builder;

import com.torvira.api.JSONBuilder;
import com.torvira.api.bean.Recommend;
import com.torvira.api.bean.TrackEx;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "guess you like" reply (I.0.6): code, msg, data {list of tracks}.
 */
public class RecommendBuilder extends JSONBuilder<Recommend> {

	@Override
	public Recommend build(JSONObject jo) throws JSONException {
		Recommend recommend = new Recommend();
		recommend.setCode(jo.isNull("code") ? 0 : jo.getInt("code"));
		recommend.setMsg(jo.isNull("msg") ? "" : jo.getString("msg"));
		ArrayList<TrackEx> list = new ArrayList<TrackEx>();
		if (!jo.isNull("data") && !jo.getJSONObject("data").isNull("list")) {
			JSONArray array = jo.getJSONObject("data").getJSONArray("list");
			TrackExBuilder trackBuilder = new TrackExBuilder();
			for (int i = 0; i < array.length(); i++) {
				list.add(trackBuilder.build(array.getJSONObject(i)));
			}
		}
		recommend.setList(list);
		return recommend;
	}
}
