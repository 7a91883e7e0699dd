package com.torvira.api;

import com.torvira.api.bean.Fav;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the reply of a new tag (I.L.6): code, msg and the new tag's id in data.
 */
public class FavAddBuilder extends JSONBuilder<Fav> {

	@Override
	public Fav build(JSONObject jo) throws JSONException {
		Fav fav = new Fav();
		fav.setCode(jo.isNull("code") ? 0 : jo.getInt("code"));
		fav.setMsg(jo.isNull("msg") ? "" : jo.getString("msg"));
		if (!jo.isNull("data")) {
			fav.setTagid(jo.getJSONObject("data").getInt("tagid"));
		}
		return fav;
	}
}
