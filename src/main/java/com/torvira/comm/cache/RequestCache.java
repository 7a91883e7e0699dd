/*
 * Each reply is stored under its key, and key + "#time" holds when it was stored, in milliseconds.
 * Reads compare that time with LIFETIME, and writes and deletes touch both keys in one commit.
 */
package com.torvira.comm.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Server replies kept in SharedPreferences with the time they were stored.
 */
public class RequestCache implements CacheInterface {
	/** A reply is fresh for 30 minutes. */
	public static final long LIFETIME = 30 * 60 * 1000L;
	private static final String TIME = "#time";
	private final SharedPreferences prefs;

	public RequestCache(Context context) {
		prefs = context.getSharedPreferences("request_cache", Context.MODE_PRIVATE);
	}

	@Override
	public String getRequestCache(String key, boolean outOfDate) {
		// A key never stored has time 0, so it counts as expired. Example: stored at t and read at
		// t + 31 minutes, 31 > 30 gives null unless outOfDate.
		if (!outOfDate && System.currentTimeMillis() - prefs.getLong(key + TIME, 0) > LIFETIME) {
			return null;
		}
		return prefs.getString(key, null);
	}

	@Override
	public void setRequestCahce(String key, String value) {
		prefs.edit().putString(key, value)
				.putLong(key + TIME, System.currentTimeMillis()).commit();
	}

	@Override
	public void deleteCahce(String key) {
		prefs.edit().remove(key).remove(key + TIME).commit();
	}
}
