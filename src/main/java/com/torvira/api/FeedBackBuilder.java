package com.torvira.api;

import com.torvira.api.bean.FeedBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a feedback reply (U.2.2): code and msg.
 */
public class FeedBackBuilder extends JSONBuilder<FeedBack> {

	@Override
	public FeedBack build(JSONObject jo) throws JSONException {
		return codeMsg(jo, new FeedBack());
	}
}
