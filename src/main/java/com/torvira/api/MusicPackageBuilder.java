/*
 * Converts one track entry of a music package into a MusicPackageList bean, reading keys with the
 * root prefix. The text "null" becomes 0 for artid and "" for trackid, file_url and pic_url, and
 * file_url is stored as the play URL.
 */
package com.torvira.api;

import com.torvira.api.bean.MusicPackageList;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicPackageBuilder extends JSONBuilder<MusicPackageList>{

	@Override
	public MusicPackageList build(JSONObject jsonObject) throws JSONException {
		MusicPackageList musicpackagelist  = new MusicPackageList();
		try {
			String artid = jsonObject.getString(root+"artid");
			musicpackagelist.setArtid("null".equals(artid) ? 0 : Integer.parseInt(artid));
			musicpackagelist.setArtname(jsonObject.getString(root+"artname"));
			String trackid = jsonObject.getString(root+"trackid");
			musicpackagelist.setTrackid("null".equals(trackid) ? "" : trackid);
			musicpackagelist.setTrack(jsonObject.getString(root+"track"));
			musicpackagelist.setTrack12530(jsonObject.getString(root+"track12530"));
			// The has_ flags are read with getInt, so a missing or non-numeric flag throws here.
			// With a non-empty root, that leaves the play URL and picture unset in the returned
			// bean.
			musicpackagelist.setHas_ring(jsonObject.getInt(root+"has_ring"));
			musicpackagelist.setHas_mp3seg(jsonObject.getInt(root+"has_mp3seg"));
			musicpackagelist.setHas_mp3(jsonObject.getInt(root+"has_mp3"));
			String playurl = jsonObject.getString(root+"file_url");
			musicpackagelist.setPlayurl("null".equals(playurl) ? "" : playurl);
			String pic_url = jsonObject.getString(root+"pic_url");
			musicpackagelist.setPic_url("null".equals(pic_url) ? "" : pic_url);
			// has_mp3 与 has_ring 总是置为1，覆盖上面读取的值
			musicpackagelist.setHas_mp3(1);
			musicpackagelist.setHas_ring(1);
			
		}catch(JSONException e){
			if (root.length() == 0)
				throw e;
		}
		return musicpackagelist;
	}

}
