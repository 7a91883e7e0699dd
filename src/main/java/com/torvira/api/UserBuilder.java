/*
 * Reads code and msg through codeMsg, then copies the user fields from data, turning each null
 * field into "".
 */
package com.torvira.api;

import com.torvira.api.bean.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a user information reply (I.U.2, I.U.3).
 */
public class UserBuilder extends JSONBuilder<User> {

	@Override
	public User build(JSONObject jo) throws JSONException {
		User user = codeMsg(jo, new User());
		// Without data, the five user fields stay null rather than "", so callers can meet two
		// kinds of empty value.
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			user.setPuid(data.isNull("PUID") ? "" : data.getString("PUID"));
			user.setName(data.isNull("name") ? "" : data.getString("name"));
			user.setMobile(data.isNull("mobile") ? "" : data.getString("mobile"));
			user.setEmail(data.isNull("email") ? "" : data.getString("email"));
			user.setPicpath(data.isNull("picpath") ? "" : data.getString("picpath"));
		}
		return user;
	}
}
