package com.torvira.api;

import com.torvira.api.bean.UserRegister;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a registration reply (U.1.2, I.U.0): code, msg and the new user's PUID in data.
 */
public class RegisterBuilder extends JSONBuilder<UserRegister> {

	@Override
	public UserRegister build(JSONObject jo) throws JSONException {
		UserRegister reg = codeMsg(jo, new UserRegister());
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			reg.setPuid(data.isNull("PUID") ? "" : data.getString("PUID"));
		}
		return reg;
	}
}
