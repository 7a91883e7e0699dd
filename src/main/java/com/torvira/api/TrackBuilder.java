/*
 * Builds a TrackEx from one JSON object, prefixing every key with root. artname, track12530 and
 * pic_url fall back to "" when null, and the one pic_url value fills both picture sizes.
 */
package com.torvira.api;

import com.torvira.api.bean.TrackEx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 歌曲列表项
 */
public class TrackBuilder extends JSONBuilder<TrackEx> {

	@Override
	public TrackEx build(JSONObject obj) throws JSONException {
		TrackEx track = new TrackEx();
		try {
			// 歌曲编号(trackid) 歌曲名称(track) 歌手名称(artname) 12530编号(track12530) 专辑图片(pic_url)
			track.setTrackid(obj.getString(root + "trackid"));
			track.setTrack(obj.getString(root + "track"));
			track.setArtname(obj.isNull(root + "artname") ? "" : obj.getString(root + "artname"));
			track.setTrack12530(obj.isNull(root + "track12530") ? "" : obj.getString(root + "track12530"));
			String pic = obj.isNull(root + "pic_url") ? "" : obj.getString(root + "pic_url");
			track.setAlbPicUrl_Small(pic);
			track.setAlbPicUrl_Big(pic);
		} catch (JSONException e) {
			// With a non-empty root, a missing key ends reading early and returns the track filled
			// so far.
			if (root.length() == 0)
				throw e;
		}
		return track;
	}
}
