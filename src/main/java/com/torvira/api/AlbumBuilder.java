/*
 * Turns one JSON album record into an Album, reading every key under the inherited root prefix and
 * using 0 or an empty string when a key is missing or JSON null.
 */
package com.torvira.api;

import com.torvira.api.bean.Album;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专辑信息
 * 
 * 
 */
public class AlbumBuilder extends JSONBuilder<Album> {

	@Override
	public Album build(JSONObject obj) throws JSONException {

		Album al = new Album();
		try {
			// 编号(albumid) 类型 歌手编号 歌手名称 专辑名称 路径地址(pic_url)
			al.setArtid(obj.isNull(root + "albumid") ? 0 : obj.getInt(root + "albumid"));
			al.setType(obj.isNull(root + "type") ? 0 : obj.getInt(root + "type"));
			al.setArtname(obj.isNull(root + "artname") ? "" : obj.getString(root
					+ "artname"));
			al.setArtistid(obj.isNull(root + "artid") ? 0 : obj.getInt(root + "artid"));
			al.setAlbum(obj.isNull(root + "album") ? "" : obj.getString(root + "album"));
			al.setPic_url(obj.isNull(root + "pic_url") ? "" : obj.getString(root
					+ "pic_url"));

		} catch (JSONException e) {
			// With a non-empty root, a parse failure is swallowed and the partly filled Album is
			// returned; only an empty root lets the exception reach the caller.
			if (root.length() == 0)
				throw e;
		}
		return al;
	}
}
