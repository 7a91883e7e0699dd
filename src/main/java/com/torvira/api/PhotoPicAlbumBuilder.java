/*
 * Converts one picture inside an album into a Photo bean holding album, video, artist, source,
 * file size and picture URL fields. Each field is read with the root prefix, and an isNull check
 * supplies a default.
 */
package com.torvira.api;

import com.torvira.api.bean.Photo;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoPicAlbumBuilder extends JSONBuilder<Photo>{

	@Override
	public Photo build(JSONObject jsonObject) throws JSONException {
		Photo photo  = new Photo();
		try {
			// Unlike PhotoAlbumBuilder, a null picalbid or picalbname becomes "" here, while a
			// null filesize becomes "0".
			photo.setPicalbid(jsonObject.isNull(root+"picalbid")?"":jsonObject.getString(root+"picalbid"));
			photo.setPicalbname(jsonObject.isNull(root+"picalbname")?"":jsonObject.getString(root+"picalbname"));
			photo.setType(jsonObject.isNull(root+"type")?0:jsonObject.getInt(root+"type"));
			photo.setVid(jsonObject.isNull(root+"vid")?0:jsonObject.getInt(root+"vid"));
			photo.setVName(jsonObject.isNull(root+"vname")?"":jsonObject.getString(root+"vname"));
			photo.setArtid(jsonObject.isNull(root+"artid")?0:jsonObject.getInt(root+"artid"));
			photo.setArtName(jsonObject.isNull(root+"artname")?"":jsonObject.getString(root+"artname"));
			photo.setSource(jsonObject.isNull(root+"source")?"":jsonObject.getString(root+"source"));
			photo.setFilesize(jsonObject.isNull(root+"filesize")?"0":jsonObject.getString(root+"filesize"));
			photo.setPic_Url(jsonObject.isNull(root+"pic_url")?"":jsonObject.getString(root+"pic_url"));
			// The small URL is pic_url plus "&size=150x150"; when pic_url is missing or null, both
			// URLs are "".
			photo.setPic_small_url(jsonObject.isNull(root+"pic_url")?"":jsonObject.getString(root+"pic_url")+"&size=150x150");

		}catch(JSONException e){
			// A JSONException arises here only from a value of the wrong type, such as text under
			// type. It reaches the caller only when root is empty; otherwise the partly filled
			// photo is returned.
			if (root.length() == 0)
				throw e;
		}
		return photo;
	}

}
