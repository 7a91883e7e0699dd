/*
 * Maps one track object of a ring server reply to a TrackEx, and gathers the tracks in data.list
 * for the list replies. build copies eight string fields, each falling back to "" when its key is
 * absent or null. list walks the array in order and builds every element with one builder.
 */
package com.torvira.api.ringking.builder;

import com.torvira.api.JSONBuilder;
import com.torvira.api.bean.TrackEx;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One track of a ring server list (search, recommend).
 */
public class TrackExBuilder extends JSONBuilder<TrackEx> {

	@Override
	public TrackEx build(JSONObject jo) throws JSONException {
		TrackEx track = new TrackEx();
		track.setTrackid(jo.isNull("trackid") ? "" : jo.getString("trackid"));
		track.setTrack(jo.isNull("track") ? "" : jo.getString("track"));
		track.setArtname(jo.isNull("artname") ? "" : jo.getString("artname"));
		track.setTrack12530(jo.isNull("track12530") ? "" : jo.getString("track12530"));
		track.setGoodsId(jo.isNull("goodsid") ? "" : jo.getString("goodsid"));
		track.setPlayurl(jo.isNull("playurl") ? "" : jo.getString("playurl"));
		track.setAlbPicUrl_Small(jo.isNull("pic_small") ? "" : jo.getString("pic_small"));
		track.setAlbPicUrl_Big(jo.isNull("pic_big") ? "" : jo.getString("pic_big"));
		return track;
	}

	/** The tracks of a ring list reply's data.list; empty without data or list. */
	static ArrayList<TrackEx> list(JSONObject jo) throws JSONException {
		ArrayList<TrackEx> tracks = new ArrayList<TrackEx>();
		// Both checks are needed: data may be absent or null, and so may data.list. A list that is
		// present but is not an array makes getJSONArray throw JSONException.
		if (!jo.isNull("data") && !jo.getJSONObject("data").isNull("list")) {
			JSONArray array = jo.getJSONObject("data").getJSONArray("list");
			// One builder serves every element, since build reads only its argument and keeps no
			// state.
			TrackExBuilder trackBuilder = new TrackExBuilder();
			for (int i = 0; i < array.length(); i++) {
				tracks.add(trackBuilder.build(array.getJSONObject(i)));
			}
		}
		return tracks;
	}
}
