package com.torvira.api;

import com.torvira.comm.bean.Track;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one track of an audio book (A.C.5); topic is the chapter it belongs to.
 */
public class SongBuilder extends JSONBuilder<Track> {

	@Override
	public Track build(JSONObject jo) throws JSONException {
		if (jo.isNull("data")) {
			return null;
		}
		JSONObject data = jo.getJSONObject("data");
		Track track = new Track();
		track.setTrackid(data.getString("trackid"));
		track.setTrack(data.isNull("track") ? "" : data.getString("track"));
		track.setTrack12530(data.isNull("track12530") ? "" : data.getString("track12530"));
		track.setTopic(data.isNull("topic") ? "" : data.getString("topic"));
		track.setArtname(data.isNull("artname") ? "" : data.getString("artname"));
		track.setPic_url(data.isNull("pic_url") ? "" : data.getString("pic_url"));
		track.setHas_ring(data.isNull("has_ring") ? 0 : data.getInt("has_ring"));
		return track;
	}
}
