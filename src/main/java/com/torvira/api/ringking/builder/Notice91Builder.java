package com.torvira.api.ringking.builder;

import com.torvira.api.JSONBuilder;
import com.torvira.api.bean.Notice91;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the reply to a 91 payment notice (I.P.5): code and msg.
 */
public class Notice91Builder extends JSONBuilder<Notice91> {

	@Override
	public Notice91 build(JSONObject jo) throws JSONException {
		return codeMsg(jo, new Notice91());
	}
}
