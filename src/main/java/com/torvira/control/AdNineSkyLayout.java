package com.torvira.control;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The banner container: BaseAdapter.handle empties it and the chosen network's adapter adds its
 * ad view to it.
 */
public class AdNineSkyLayout extends LinearLayout {

	public AdNineSkyLayout(Context context) {
		super(context);
	}
}
