package com.torvira.artist.util;

import android.app.Activity;
import android.os.Bundle;

/**
 * The base of the app's screens: each one it creates or brings back becomes UiCommon's current
 * activity, from which screens are opened and looked up.
 */
public class ExActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiCommon.INSTANCE.setCurrActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UiCommon.INSTANCE.setCurrActivity(this);
	}
}
