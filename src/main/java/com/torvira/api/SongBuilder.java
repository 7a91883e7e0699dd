package com.torvira.api;

import com.torvira.comm.bean.Track;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one track of an audio book (A.C.5); topic is the chapter it belongs to. The shape of
 * a hover layer's track, with track12530, topic and has_ring in place of playurl.
 */
public class SongBuilder extends HoverTrackBuilder {

	@Override
	protected void readMore(Track track, JSONObject data) throws JSONException {
		track.setTrack12530(data.isNull("track12530") ? "" : data.getString("track12530"));
		track.setTopic(data.isNull("topic") ? "" : data.getString("topic"));
		track.setHas_ring(data.isNull("has_ring") ? 0 : data.getInt("has_ring"));
	}
}
