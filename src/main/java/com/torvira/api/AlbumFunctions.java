/*
 * Turns album replies into beans. getAlbums and getHotAlbumList share buildAlbums, getTracklist
 * walks the same data.list.item path with a TrackBuilder, and getAlbumInfo hands data to an
 * AlbumInfoBuilder. Each call makes a fresh builder and keeps no state between calls.
 */
package com.torvira.api;

import com.torvira.api.bean.Album;
import com.torvira.api.bean.TrackEx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专辑查询类
 */
public class AlbumFunctions {

	/**
	 * 艺人专辑列表：data.list.item 中每项经 AlbumBuilder 转换
	 */
	public static Album[] getAlbums(JSONObject jobj) throws JSONException {
		return buildAlbums(jobj);
	}

	/**
	 * 专辑歌曲列表：data.list.item 中每项经 TrackBuilder 转换
	 */
	public static TrackEx[] getTracklist(JSONObject jobj) throws JSONException {
		// A reply missing data, list or item makes getJSONObject or getJSONArray throw
		// JSONException; an empty item array gives an empty TrackEx array, not null.
		JSONArray array = jobj.getJSONObject("data").getJSONObject("list").getJSONArray("item");
		int len = array.length();
		TrackEx[] result = new TrackEx[len];
		TrackBuilder tb = new TrackBuilder();
		for (int i = 0; i < len; ++i) {
			result[i] = tb.build(array.getJSONObject(i));
		}
		return result;
	}

	/**
	 * 专辑详细信息：data 经 AlbumInfoBuilder 转换
	 */
	public static Album getAlbumInfo(JSONObject jobj) throws JSONException {
		return new AlbumInfoBuilder().build(jobj.getJSONObject("data"));
	}

	/**
	 * 热门专辑列表，与专辑列表同一格式
	 */
	public static Album[] getHotAlbumList(JSONObject jobj) throws JSONException {
		return buildAlbums(jobj);
	}

	/**
	 * Element i of the result is built from item i, so the result keeps the reply's order.
	 */
	private static Album[] buildAlbums(JSONObject jobj) throws JSONException {
		JSONArray array = jobj.getJSONObject("data").getJSONObject("list").getJSONArray("item");
		int len = array.length();
		Album[] result = new Album[len];
		AlbumBuilder ab = new AlbumBuilder();
		for (int i = 0; i < len; ++i) {
			result[i] = ab.build(array.getJSONObject(i));
		}
		return result;
	}
}
