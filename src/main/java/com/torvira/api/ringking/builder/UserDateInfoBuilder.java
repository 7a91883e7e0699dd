/*
 * Reads code and msg through codeMsg, then copies downloads, remain and orderdate from data into a
 * UserDateInfo.
 */
package com.torvira.api.ringking.builder;

import com.torvira.api.JSONBuilder;
import com.torvira.api.bean.UserDateInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply of I.1.4: code, msg, data {downloads, remain, orderdate}.
 */
public class UserDateInfoBuilder extends JSONBuilder<UserDateInfo> {

	@Override
	public UserDateInfo build(JSONObject jo) throws JSONException {
		UserDateInfo info = codeMsg(jo, new UserDateInfo());
		// Without data the fields keep their Java defaults: both counts 0 and orderdate null, not
		// "". With data, each missing key gives 0 or "".
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			info.setDownloads(data.isNull("downloads") ? 0 : data.getInt("downloads"));
			info.setRemain(data.isNull("remain") ? 0 : data.getInt("remain"));
			info.setOrderdate(data.isNull("orderdate") ? "" : data.getString("orderdate"));
		}
		return info;
	}
}
