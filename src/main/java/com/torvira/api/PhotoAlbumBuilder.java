/*
 * Converts one photo album entry into a Photo bean, reading each key with the root prefix behind
 * an isNull check. Missing or null keys get defaults: "0" for picalbid and picalbname, 0 for type
 * and artid, and "" for the rest.
 */
package com.torvira.api;

import com.torvira.api.bean.Photo;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoAlbumBuilder extends JSONBuilder<Photo>{

	@Override
	public Photo build(JSONObject jsonObject) throws JSONException {
		Photo photo  = new Photo();
		try {
			photo.setType(jsonObject.isNull(root+"type")?0:jsonObject.getInt(root+"type"));
			photo.setPicalbid(jsonObject.isNull(root+"picalbid")?"0":jsonObject.getString(root+"picalbid"));
			photo.setPicalbname(jsonObject.isNull(root+"picalbname")?"0":jsonObject.getString(root+"picalbname"));
			photo.setArtid(jsonObject.isNull(root+"artid")?0:jsonObject.getInt(root+"artid"));
			photo.setArtName(jsonObject.isNull(root+"artname")?"":jsonObject.getString(root+"artname"));
			photo.setSynopsis(jsonObject.isNull(root+"synopsis")?"":jsonObject.getString(root+"synopsis"));
			photo.setCount(jsonObject.isNull(root+"count")?"":jsonObject.getString(root+"count"));
			photo.setType(jsonObject.isNull(root+"type")?0:jsonObject.getInt(root+"type"));
			photo.setPic_Url(jsonObject.isNull(root+"pic_url")?"":jsonObject.getString(root+"pic_url"));
			// The small picture URL is pic_url with "&size=150x150" appended, so "p?id=7" becomes
			// "p?id=7&size=150x150". A null pic_url gives "" without the suffix.
			photo.setPic_small_url(jsonObject.isNull(root+"pic_url")?"":jsonObject.getString(root+"pic_url")+"&size=150x150");
		}catch(JSONException e){
			if (root.length() == 0)
				throw e;
		}
		return photo;
	}

}
