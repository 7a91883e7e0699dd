package com.torvira.api.ringking.builder;

import com.torvira.api.JSONBuilder;
import com.torvira.api.bean.Recommend;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "guess you like" reply (I.0.6): code, msg, data {list of tracks}.
 */
public class RecommendBuilder extends JSONBuilder<Recommend> {

	@Override
	public Recommend build(JSONObject jo) throws JSONException {
		Recommend recommend = codeMsg(jo, new Recommend());
		recommend.setList(TrackExBuilder.list(jo));
		return recommend;
	}
}
