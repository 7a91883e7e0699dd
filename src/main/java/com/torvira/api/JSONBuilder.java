package com.torvira.api;

import com.torvira.api.bean.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one reply object into a bean. root is the prefix the subclasses put before each key;
 * empty by default, so their errors are rethrown.
 */
public abstract class JSONBuilder<T> {

	protected String root = "";

	public abstract T build(JSONObject jsonObject) throws JSONException;

	/** Reads the reply's code (0 when absent) and msg ("" when absent) into model. */
	protected static <M extends BaseModel> M codeMsg(JSONObject jo, M model) throws JSONException {
		model.setCode(jo.isNull("code") ? 0 : jo.getInt("code"));
		model.setMsg(jo.isNull("msg") ? "" : jo.getString("msg"));
		return model;
	}
}
