package com.torvira.api;

import com.torvira.comm.bean.Track;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the track of a hover layer from JSON the caller already holds: data with trackid,
 * track, artname, pic_url and playurl.
 */
public class HoverTrackBuilder extends JSONBuilder<Track> {

	@Override
	public Track build(JSONObject jo) throws JSONException {
		if (jo.isNull("data")) {
			return null;
		}
		JSONObject data = jo.getJSONObject("data");
		Track track = new Track();
		track.setTrackid(data.getString("trackid"));
		track.setTrack(data.isNull("track") ? "" : data.getString("track"));
		track.setArtname(data.isNull("artname") ? "" : data.getString("artname"));
		track.setPic_url(data.isNull("pic_url") ? "" : data.getString("pic_url"));
		readMore(track, data);
		return track;
	}

	/** The fields of data after trackid, track, artname and pic_url: here playurl. */
	protected void readMore(Track track, JSONObject data) throws JSONException {
		track.setPlayurl(data.isNull("playurl") ? "" : data.getString("playurl"));
	}
}
