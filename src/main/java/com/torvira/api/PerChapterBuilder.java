package com.torvira.api;

import com.torvira.api.bean.Book;
import com.torvira.api.bean.PerChapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one chapter with its tracks (A.C.3). data is one chapter in the shape of an A.C.4
 * list entry, so the chapter is built by ChapterTrackListBuilder (pages, play addresses).
 */
public class PerChapterBuilder extends JSONBuilder<PerChapter> {

	private String t_id;
	private String t_key;
	private String duid;
	private String puid;

	public PerChapterBuilder(String t_id, String t_key, String duid, String puid) {
		this.t_id = t_id;
		this.t_key = t_key;
		this.duid = duid;
		this.puid = puid;
	}

	@Override
	public PerChapter build(JSONObject jo) throws JSONException {
		if (jo.isNull("data")) {
			return null;
		}
		JSONObject list = new JSONObject();
		list.put("list", new JSONArray().put(jo.getJSONObject("data")));
		Book book = new ChapterTrackListBuilder(t_id, t_key, duid, puid)
				.build(new JSONObject().put("data", list));
		return (PerChapter) book.getList().get(0);
	}
}
