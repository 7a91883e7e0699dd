/*
 * Inflates the favorites popup layout, colors its new-folder label, shows one of two list images
 * chosen by whether count is odd or even, and adds the inflated view as its child.
 */
package com.torvira.artist.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvira.artist.util.FontColor;
import com.torvira.bytwo.R;

/**
 * 收藏夹弹出框
 * 
 */
public class CollectButtonView extends LinearLayout {
	private Context context;
	private TextView createNewTagName;
	private int count = 0;

	public CollectButtonView(Context context, int count) {
		super(context);
		this.count = count;
		init(context);

	}

	public CollectButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(CollectButtonView.this.context);
		View view = inflater.inflate(R.layout.collection_buttom_act, null);
		createNewTagName = (TextView) view.findViewById(R.id.createNewTagName);
		createNewTagName.setTextColor(Color
				.parseColor(FontColor.MORE_MYPAGE_LIST_FONTCOLOR));
		ImageView collectList1 = (ImageView) view.findViewById(R.id.collectList1);
		ImageView collectList2 = (ImageView) view.findViewById(R.id.collectList2);
		// An odd count shows collectList1 and hides collectList2; an even count does the opposite.
		// For example, 3 gives collectList1, while 4 or 0 gives collectList2. Negative odd values
		// also take this branch, since -3 % 2 is -1. The XML constructor leaves count at 0, so it
		// shows collectList2.
		if (count % 2 != 0) {
			collectList2.setVisibility(View.GONE);
			collectList1.setVisibility(View.VISIBLE);
		} else {
			collectList1.setVisibility(View.GONE);
			collectList2.setVisibility(View.VISIBLE);
		}
		this.addView(view);
	}

}
