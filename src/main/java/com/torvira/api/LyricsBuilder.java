/*
 * Maps each asked track's objID to its lrc text.
 */
package com.torvira.api;

import com.torvira.api.bean.Lyrics;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a lyrics reply (A.S.3): data.list holds one object per track asked (objID, lrc).
 */
public class LyricsBuilder extends JSONBuilder<Lyrics> {

	@Override
	public Lyrics build(JSONObject jo) throws JSONException {
		Lyrics lyrics = codeMsg(jo, new Lyrics());
		if (!jo.isNull("data")) {
			JSONArray array = jo.getJSONObject("data").getJSONArray("list");
			// LinkedHashMap keeps reply order; a repeated objID keeps its first position but takes
			// the later lrc.
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				// Both keys are required; either one missing throws JSONException.
				map.put(obj.getString("objID"), obj.getString("lrc"));
			}
			lyrics.setLyrics(map);
		}
		return lyrics;
	}
}
