package com.torvira.artist.activity;

import android.os.Bundle;

import com.torvira.artist.util.ExActivity;
import com.torvira.bytwo.R;

/**
 * 帮助: a plain screen with the help text (menu Help of the photos screen).
 */
public class HelpActivity extends ExActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
