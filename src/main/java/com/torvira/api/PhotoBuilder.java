/*
 * Converts one artist picture entry into a Photo bean holding artist, MV, picture and video
 * fields. Each field is read with the root prefix and defaults to 0 or "" when its key is missing
 * or null.
 */
package com.torvira.api;

import com.torvira.api.bean.Photo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @说明 <br>功能描述：
 * 		<br>功能详细描述：艺人图片bean的json读取类
 */
public class PhotoBuilder extends JSONBuilder<Photo>{

	@Override
	public Photo build(JSONObject jsonObject) throws JSONException {
		Photo photo  = new Photo();
		try {	
			photo.setArtid(jsonObject.isNull(root+"artid")?0:jsonObject.getInt(root+"artid"));
			photo.setMv_id(jsonObject.isNull(root+"mv_id")?"":jsonObject.getString(root+"mv_id"));
			photo.setArtName(jsonObject.isNull(root+"artname")?"":jsonObject.getString(root+"artname"));
			photo.setPic_Url(jsonObject.isNull(root+"pic_url")?"":jsonObject.getString(root+"pic_url"));
			// The suffix is appended only when pic_url is present; otherwise both picture URLs are
			// "".
			photo.setPic_small_url(jsonObject.isNull(root+"pic_url")?"":jsonObject.getString(root+"pic_url")+"&size=150x150");
			photo.setType(jsonObject.isNull(root+"type")?0:jsonObject.getInt(root+"type"));
			photo.setVid(jsonObject.isNull(root+"vid")?0:jsonObject.getInt(root+"vid"));
			photo.setVName(jsonObject.isNull(root+"vname")?"":jsonObject.getString(root+"vname"));
			photo.setType(jsonObject.isNull(root+"type")?0:jsonObject.getInt(root+"type"));
		}catch(JSONException e){
			// isNull does not guard against a value of the wrong type, so a non-numeric artid,
			// type or vid still throws from getInt. That exception is rethrown only when root is
			// empty.
			if (root.length() == 0)
				throw e;
		}
		return photo;
	}

}
