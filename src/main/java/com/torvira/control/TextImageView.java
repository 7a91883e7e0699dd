package com.torvira.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An image button with a text drawn in its middle. The text comes from android:text in the
 * layout; its size (sp) and colour can be set.
 */
public class TextImageView extends ImageView {
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private CharSequence text = "";

	public TextImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		int res = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
		if (res != 0) {
			text = context.getText(res);
		} else if (attrs.getAttributeValue(ANDROID_NS, "text") != null) {
			text = attrs.getAttributeValue(ANDROID_NS, "text");
		}
	}

	private void init() {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.BLACK);
		setTextSize(14);
		setClickable(true);
	}

	/** Text size in sp. */
	public void setTextSize(float size) {
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				getResources().getDisplayMetrics()));
		invalidate();
	}

	public void setTextColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
		canvas.drawText(text.toString(), getWidth() / 2f, y, paint);
	}
}
