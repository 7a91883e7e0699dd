package com.torvira.api;

import com.torvira.api.bean.UserLogin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a login reply (U.1.1, I.U.1, U.1.3, I.U.4): code, msg and the user in data.
 */
public class LoginBuilder extends JSONBuilder<UserLogin> {

	@Override
	public UserLogin build(JSONObject jo) throws JSONException {
		UserLogin login = codeMsg(jo, new UserLogin());
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			login.setPuid(data.isNull("PUID") ? "" : data.getString("PUID"));
			login.setPu(data.isNull("PU") ? "" : data.getString("PU"));
			login.setEmail(data.isNull("email") ? "" : data.getString("email"));
		}
		return login;
	}
}
