package com.torvira.api;

import com.torvira.api.bean.Checkin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a check-in reply (A.U.1): code, msg and the update address ("" when the version asked
 * is the latest).
 */
public class CheckinBuilder extends JSONBuilder<Checkin> {

	@Override
	public Checkin build(JSONObject jo) throws JSONException {
		Checkin checkin = codeMsg(jo, new Checkin());
		checkin.setUpdate("");
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			checkin.setUpdate(data.isNull("update") ? "" : data.getString("update"));
		}
		return checkin;
	}
}
