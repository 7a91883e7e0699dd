/*
 * Static helpers that unpack artist-related responses. The list helpers expect an array at
 * data.list.item and turn each element into a model with one builder, keeping length and order, so
 * an empty item array gives an empty result array. getArtistInfo instead builds a single ArtistEx
 * straight from the data object.
 */
package com.torvira.api;

import com.torvira.api.bean.Album;
import com.torvira.api.bean.ArtistEx;
import com.torvira.api.bean.TrackEx;
import com.torvira.comm.bean.Artist;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 艺人查询类型
 * 
 * 
 */
public class ArtistFunctions {
	/**
	 * 获取我的艺人
	 */
	public static Artist[] getMyArtistList(JSONObject jobj) throws JSONException {
		// getMyArtistList, getArtistSearch and getArtistHotlist share this exact body, so a change
		// in the response layout has to be made in all three.
		ArtistBuilder mb = new ArtistBuilder();
		Artist[] result = null;
		JSONObject jobjini = jobj.getJSONObject("data");
		if (jobjini != null) {
			jobjini = jobjini.getJSONObject("list");
			if (jobjini != null) {
				JSONArray array = jobjini.getJSONArray("item");
				int len = array.length();
				result = new Artist[len];
				for (int i = 0; i < len; ++i) {
					// Every element goes through the same ArtistBuilder instance, so whatever root
					// it carries applies to every item.
					result[i] = mb.build(array.getJSONObject(i));
				}
			}
		}
		return result;
	}

	/**
	 * 艺人搜索
	 * 
	 * @return
	 * @throws JSONException
	 */
	public static Artist[] getArtistSearch(JSONObject jobj) throws JSONException {
		ArtistBuilder mb = new ArtistBuilder();
		Artist[] result = null;
		JSONObject jobjini = jobj.getJSONObject("data");
		if (jobjini != null) {
			jobjini = jobjini.getJSONObject("list");
			if (jobjini != null) {
				JSONArray array = jobjini.getJSONArray("item");
				int len = array.length();
				result = new Artist[len];
				for (int i = 0; i < len; ++i) {
					result[i] = mb.build(array.getJSONObject(i));
				}
			}
		}
		return result;
	}

	/**
	 * 专辑列表
	 * 
	 * @return
	 * @throws JSONException
	 */
	public static Album[] getAlbums(JSONObject jobj) throws JSONException {
		return null;
	}

	/**
	 * 歌手歌曲列表
	 * 
	 * @return
	 * @throws JSONException
	 */
	public static TrackEx[] getArtistTracklist(JSONObject jobj)
			throws JSONException {
		TrackEx[] result = null;
		JSONObject jobjari = jobj.getJSONObject("data");
		if (jobjari != null) {
			jobjari = jobjari.getJSONObject("list");
			if (jobjari != null) {
				JSONArray array = jobjari.getJSONArray("item");
				int len = array.length();
				result = new TrackEx[len];
				// TrackBuilder turns each item into a TrackEx, and one instance is created only
				// after the item array has been found.
				TrackBuilder tb = new TrackBuilder();
				for (int i = 0; i < len; ++i) {
					result[i] = tb.build(array.getJSONObject(i));
				}
			}
		}
		return result;
	}

	/**
	 * 某一艺人的详细信息
	 * 
	 * @return
	 * @throws JSONException
	 */
	public static ArtistEx getArtistInfo(JSONObject jobj) throws JSONException {
		ArtistInfoBuilder aibd = new ArtistInfoBuilder();
		// 编号(artid) 名称(artname) 姓名(artename) 路径地址(pic_url) 性别(sex) 地区(area) 生日(birthday)
		// 介绍(intro) 微博(tblog) 类型(tblog_type)

		return aibd.build(jobj.getJSONObject("data"));
	}

	/**
	 * 歌手热门列表(推荐)
	 * 
	 * @return
	 * @throws JSONException
	 */
	public static Artist[] getArtistHotlist(JSONObject jobj)
			throws JSONException {
		ArtistBuilder ahl = new ArtistBuilder();
		// 歌手编号(artid) 歌手名称(artname) 路径地址(pic_url)

		Artist[] result = null;
		JSONObject jobjini = jobj.getJSONObject("data");
		if (jobjini != null) {
			jobjini = jobjini.getJSONObject("list");
			if (jobjini != null) {
				JSONArray array = jobjini.getJSONArray("item");
				int len = array.length();
				result = new Artist[len];
				for (int i = 0; i < len; ++i) {
					result[i] = ahl.build(array.getJSONObject(i));
				}
			}
		}
		return result;
	}
}
