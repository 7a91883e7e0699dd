/*
 * Builds an Artist from one JSON record whose keys sit under the root prefix, and derives its key
 * from the artist name through BaseCommon.String2Alpha.
 */
package com.torvira.api;

import com.torvira.comm.BaseCommon;
import com.torvira.comm.bean.Artist;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 歌手查询
 * 
 * 
 */
public class ArtistBuilder extends JSONBuilder<Artist> {

	@Override
	public Artist build(JSONObject obj) throws JSONException {

		Artist artist = new Artist();
		try {
			// 歌手编号(artid) 歌手名称(artname) 歌手头像(pic_url) 拼音(art_py)
			String artid = obj.getString(root + "artid");
			// Keeping at most 9 characters keeps parseInt within int range: "1234567890123"
			// becomes "123456789", while "null" is short enough to pass unchanged.
			if (artid.length() > 9)
				artid = artid.substring(0, 9);

			artist.setArtid("null".equals(artid) ? 0 : Integer.parseInt(artid));
			artist.setArtname(obj.getString(root + "artname"));
			artist.setPic_url(obj.getString(root + "pic_url"));
			artist.setArt_py(obj.getString(root + "art_py"));

			artist.setKey(BaseCommon.INSTANCE.String2Alpha(new String(artist
					.getArtname().getBytes())));

		} catch (JSONException e) {
			if (root.length() == 0)
				throw e;
		}
		return artist;
	}
}
