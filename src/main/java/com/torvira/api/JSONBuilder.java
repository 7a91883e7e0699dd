package com.torvira.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one reply object into a bean. root is the prefix the subclasses put before each key;
 * empty by default, so their errors are rethrown.
 */
public abstract class JSONBuilder<T> {

	protected String root = "";

	public abstract T build(JSONObject jsonObject) throws JSONException;
}
