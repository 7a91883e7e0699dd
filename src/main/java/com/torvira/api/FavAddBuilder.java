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
		Fav fav = codeMsg(jo, new Fav());
		if (!jo.isNull("data")) {
			fav.setTagid(jo.getJSONObject("data").getInt("tagid"));
		}
		return fav;
	}
}
