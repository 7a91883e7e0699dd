package com.torvira.comm.util;

import android.content.Context;

/**
 * Finds the pay module's resources by name in the app package, through the current activity
 * (or context) that the pay screens and entries set.
 */
public enum InitResoures {
	INSTANCE;

	private Context currActivity;

	public void setCurrActivity(Context context) {
		currActivity = context;
	}

	public int findviewbystr(String name, String type) {
		return currActivity.getResources().getIdentifier(name, type, currActivity.getPackageName());
	}

	public String SDKfindString(String name) {
		return currActivity.getString(findviewbystr(name, "string"));
	}
}
