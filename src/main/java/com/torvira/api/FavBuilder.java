/*
 * Reads code (numeric text parsed with Integer.parseInt) and msg from a response into a Fav; an
 * absent or null key leaves its field unset.
 */
package com.torvira.api;

import com.torvira.api.bean.Fav;

import org.json.JSONException;
import org.json.JSONObject;

public class FavBuilder 
extends JSONBuilder<Fav> {
	@Override
	public Fav build(JSONObject jo) throws JSONException {
		Fav fav = new Fav();
		if (!jo.isNull("code")) {
			fav.setCode(Integer.parseInt(jo
					.getString("code")));
		}
		if (!jo.isNull("msg")) {
			fav
					.setMsg(jo.getString("msg"));
		}
		return fav;
	}
}
