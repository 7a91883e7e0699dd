package com.torvira.api.ringking.builder;

import com.torvira.api.JSONBuilder;
import com.torvira.api.bean.Check;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order result reply (I.P.3): data {paid} is 1 once a notice has marked the order paid.
 */
public class CheckBuilder extends JSONBuilder<Check> {

	@Override
	public Check build(JSONObject jo) throws JSONException {
		Check check = new Check();
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			check.setPaid(!data.isNull("paid") && data.getInt("paid") == 1);
		}
		return check;
	}
}
