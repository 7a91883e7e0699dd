package com.torvira.api.ringking.builder;

import com.torvira.api.JSONBuilder;
import com.torvira.api.bean.Data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data list of a marketing slot (I.0.1): code, msg, data {list of tracks} into Data.tracks.
 */
public class DataListBuilder extends JSONBuilder<Data> {

	@Override
	public Data build(JSONObject jo) throws JSONException {
		Data data = codeMsg(jo, new Data());
		data.setTracks(TrackExBuilder.list(jo));
		return data;
	}
}
