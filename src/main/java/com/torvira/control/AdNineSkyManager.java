package com.torvira.control;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AdNineSkyManager {

	/** 广告条高度(dip) */
	private static final int BANNER_HEIGHT_DIP = 48;

	/**
	 * Layout of a banner in an AdNineSkyLayout: full width, 48 dip high, centred.
	 */
	public static ViewGroup.LayoutParams getLayoutParams(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) (BANNER_HEIGHT_DIP * context.getResources().getDisplayMetrics().density));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		return params;
	}
}
