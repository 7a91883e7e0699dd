/*
 * Inflates the shared bottom bar into itself. When the app config turns on the brief display, it
 * shows an unread-message badge whose count comes from MessageManager for UiCommon.MEG_TYPE. The
 * badge is hidden when the count is zero or the brief display is off, and its middle part is
 * widened to fit the number of digits.
 */
package com.torvira.artist.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvira.artist.ApplicationContext;
import com.torvira.artist.util.FontColor;
import com.torvira.artist.util.UiCommon;
import com.torvira.bytwo.R;
import com.torvira.comm.bean.AppConfig;
import com.torvira.comm.messagecenter.MessageManager;

/**
 * 全局的下控件，如显示未读条数.
 */
public class BottomBarView extends LinearLayout {

	private Context context;

	public BottomBarView(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            属性集
	 */
	public BottomBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	/**
	 * 必需初始化的方法，加载相关Layout文件.
	 * 
	 * @param context
	 *            上下文
	 */
	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this as the root attaches the layout directly to this view, so no addView call
		// is needed here.
		View view = inflater.inflate(R.layout.bottombar, this);
		AppConfig app = ApplicationContext.getInstance().getConfigManager()
				.getConfig();
		RelativeLayout moreMsgLay = (RelativeLayout) view
				.findViewById(R.id.moreMsgLay);
		if (app.isShowBrief()) {
			TextView countView =(TextView) view.findViewById(R.id.message_count_ts);
			countView.setTextColor(Color
					.parseColor(FontColor.MORE_MESSAGECOUNT_FONTCOLOR));
			int messageCount = MessageManager.INSTANCE
					.getNoneReadedMsgNum(UiCommon.MEG_TYPE);
			// With no unread messages, the whole badge layout is hidden instead of showing 0.
			if (messageCount == 0) {
				if (moreMsgLay != null)
					moreMsgLay.setVisibility(View.GONE);
			} else {
				if (moreMsgLay != null)
					moreMsgLay.setVisibility(View.VISIBLE);
				RelativeLayout moreMsgMiddle = (RelativeLayout) view
						.findViewById(R.id.moreMsgMiddleTs);
				String messageCountTs = String.valueOf(messageCount);
				if (countView != null) {
					countView.setText(messageCountTs);
				}
				RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) moreMsgMiddle.getLayoutParams();
				// 根据字符串长度设置消息显示条长度
				if (messageCountTs.length() == 1) {
					p.width = UiCommon.INSTANCE.dip2px(context,
							messageCountTs.length() * 2);
				} else if (messageCountTs.length() > 1) {
					p.width = UiCommon.INSTANCE.dip2px(context,
							messageCountTs.length() * 6);
				}
				moreMsgMiddle.setLayoutParams(p);
			}
		} else {
			moreMsgLay.setVisibility(View.GONE);
		}

	}

}
