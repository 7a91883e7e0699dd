/*
 * Builds an ArtistEx from one artist-detail JSON object whose keys sit under the inherited root;
 * most text fields that read as "null" become empty, the weibo id becomes "0", and its type
 * becomes 0.
 */
package com.torvira.api;

import com.torvira.api.bean.ArtistEx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 歌手详细信息
 * 
 * 
 */
public class ArtistInfoBuilder extends JSONBuilder<ArtistEx> {

	@Override
	public ArtistEx build(JSONObject obj) throws JSONException {

		ArtistEx artist = new ArtistEx();
		try {
			// Truncating to 9 characters keeps Integer.parseInt in int range; a 10-digit id such
			// as "2147483648" becomes "214748364".
			String artid = obj.getString(root + "artid");
			if (artid.length() > 9)
				artid = artid.substring(0, 9);
			artist.setArtid("null".equals(artid) ? 0 : Integer.parseInt(artid));
			String artname = obj.getString(root + "artname");
			artist.setArtname("null".equals(artname) ? "" : artname);
			String artename = obj.getString(root + "artename");
			artist.setArtename("null".equals(artename) ? "" : artename);
			artist.setPic_url(obj.getString(root + "pic_url"));
			// sex, like pic_url, is stored without the "null" check.
			artist.setSex(obj.getString(root + "sex"));
			String area = obj.getString(root + "area");
			artist.setArea("null".equals(area) ? "" : area);
			String birthday = obj.getString(root + "birthday");
			artist.setBirthday("null".equals(birthday) ? "" : birthday);
			String intro = obj.getString(root + "intro");
			artist.setIntro("null".equals(intro) ? "" : intro);
			artist.setPic_url(obj.getString(root + "pic_url"));
			String weiboId = obj.getString(root + "tblog");
			artist.setWeiboId("null".equals(weiboId) ? "0" : weiboId);
			String weibotype = obj.getString(root + "tblog_type");
			// A tblog_type that is neither numeric nor "null" throws NumberFormatException, which
			// escapes the JSONException catch whatever root is.
			artist.setWeiboType("null".equals(weibotype) ? 0 : Integer.parseInt(weibotype));
		} catch (JSONException e) {
			if (root.length() == 0)
				throw e;
		}
		return artist;
	}
}
