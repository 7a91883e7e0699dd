/*
 * Shows the registration agreement text with a close icon and an agree button. Each button
 * finishes the screen and records the choice through UiCommon.setCheck: false for close, true for
 * agree.
 */
package com.torvira.artist.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvira.artist.util.ExActivity;
import com.torvira.artist.util.FontColor;
import com.torvira.artist.util.UiCommon;
import com.torvira.bytwo.R;
import com.torvira.control.TextImageView;

public class RegDealActivity extends ExActivity {
	private ImageView img_close;

	private TextImageView btn_agree;
	private TextView txt_content;

	public void addContralEvent() {
		txt_content = (TextView) findViewById(R.id.txt_content);
		img_close = (ImageView) findViewById(R.id.img_close);
		btn_agree = (TextImageView) findViewById(R.id.btn_agree);
		btn_agree.setTextSize(12);
		btn_agree.setTextColor(Color.parseColor(FontColor.REG_AGREEDEAL_BTN_FONTCOLOR));
		txt_content.setText(R.string.str_reg_info);
		txt_content.setTextColor(Color.parseColor(FontColor.REG_AGREEDEAL_CONTENT_FONTCOLOR));
		img_close.setOnClickListener(new CloseListener());
		btn_agree.setOnClickListener(new BtnAgreeListener());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg_deal_act);
		addContralEvent();
	}

	class CloseListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// finish() only schedules the close, so the setCheck call after it still runs.
			finish();
			UiCommon.INSTANCE.setCheck(false);
		}
	}
	
	class BtnAgreeListener implements View.OnClickListener {
		

		@Override
		public void onClick(View v) {			
			finish();
			UiCommon.INSTANCE.setCheck(true);			
		}
	}
}
