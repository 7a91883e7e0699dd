package com.torvira.api.ringking.builder;

import com.torvira.api.JSONBuilder;
import com.torvira.api.bean.Data;
import com.torvira.api.bean.TrackEx;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data list of a marketing slot (I.0.1): code, msg, data {list of tracks} into Data.tracks.
 */
public class DataListBuilder extends JSONBuilder<Data> {

	@Override
	public Data build(JSONObject jo) throws JSONException {
		Data data = new Data();
		data.setCode(jo.isNull("code") ? 0 : jo.getInt("code"));
		data.setMsg(jo.isNull("msg") ? "" : jo.getString("msg"));
		ArrayList<TrackEx> tracks = new ArrayList<TrackEx>();
		if (!jo.isNull("data") && !jo.getJSONObject("data").isNull("list")) {
			JSONArray array = jo.getJSONObject("data").getJSONArray("list");
			TrackExBuilder trackBuilder = new TrackExBuilder();
			for (int i = 0; i < array.length(); i++) {
				tracks.add(trackBuilder.build(array.getJSONObject(i)));
			}
		}
		data.setTracks(tracks);
		return data;
	}
}
