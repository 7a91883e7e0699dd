/*
 * Fills an Album with the detailed album fields from one JSON object, with keys under the
 * inherited root; text fields that read as "null" become empty and a "null" artid becomes 0.
 */
package com.torvira.api;

import com.torvira.api.bean.Album;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专辑详细信息字段值
 * 
 * 
 */
public class AlbumInfoBuilder extends JSONBuilder<Album> {

	@Override
	public Album build(JSONObject obj) throws JSONException {

		Album al = new Album();
		try {
			// 字符串 "null" 视为空值
			String artid = obj.getString(root + "artid");
			al.setArtid("null".equals(artid) ? 0 : Integer.parseInt(artid));
			String album = obj.getString(root + "album");
			al.setAlbum("null".equals(album) ? "" : album);
			String artname = obj.getString(root + "artname");
			al.setArtname("null".equals(artname) ? "" : artname);
			String language = obj.getString(root + "language");
			al.setLanguage("null".equals(language) ? "" : language);
			String genre = obj.getString(root + "genre");
			al.setGenre("null".equals(genre) ? "" : genre);

			String corp = obj.getString(root + "corp");
			al.setCorp("null".equals(corp) ? "" : corp);

			String launchtime = obj.getString(root + "launchtime");
			al.setLaunchtime("null".equals(launchtime) ? "" : launchtime);

			String intro = obj.getString(root + "intro");
			al.setIntro("null".equals(intro) ? "" : intro);

			// pic_url is stored as read, with no "null" check, and type alone uses isNull with a
			// default of 0.
			al.setPic_url(obj.getString(root + "pic_url"));

			al.setType(obj.isNull(root + "type") ? 0 : obj.getInt(root + "type"));

		} catch (JSONException e) {
			if (root.length() == 0)
				throw e;
		}
		return al;
	}
}
