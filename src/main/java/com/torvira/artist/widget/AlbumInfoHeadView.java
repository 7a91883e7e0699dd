/*
 * Builds the upper part of the album detail screen. It inflates a fixed layout and colors every
 * label with one shared font color. It then fills the artist picture, the introduction and the
 * artist, language, genre, record company and release-time rows from an Album, and adds the
 * inflated view as its child. All of this happens once, in init, which each constructor calls;
 * nothing refreshes the views later, so showing another album needs a new instance.
 */
package com.torvira.artist.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvira.api.bean.Album;
import com.torvira.artist.ApplicationContext;
import com.torvira.artist.util.FontColor;
import com.torvira.bytwo.R;
import com.torvira.control.RemoteImageView;

/**
 * 选中专辑时，详细信息上部控件
 */
public class AlbumInfoHeadView extends LinearLayout {

	private TextView artistNameTitle;
	private TextView artistName;
	private RemoteImageView artistPic;
	private TextView artistIntroduction;

	private TextView languagesTitle;
	private TextView language;

	private TextView styleTitle;
	private TextView style;

	private TextView recordComTitle;
	private TextView recordCom;

	private TextView issuingDateTitle;
	private TextView issuingDate;

	/**
	 * Album shown by this header. It may be null, in which case init fills the rows with their
	 * label prefixes only.
	 */
	private Album aldum;

	/**
	 * 构造方法
	 * 
	 * @param context上下文
	 * @param aldum专辑对象
	 */
	public AlbumInfoHeadView(Context context, Album aldum) {
		super(context);
		// Must be assigned before init runs, because init reads it to choose between filling in
		// album data and showing empty rows.
		this.aldum = aldum;
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the result is not attached yet; the addView call at the end
		// of init puts it into this LinearLayout.
		View view = inflater.inflate(R.layout.album_info_top_act, null);

		artistNameTitle = (TextView) view.findViewById(R.id.artistNameTitle);
		artistNameTitle.setTextColor(Color
				.parseColor(FontColor.MYMUSIC_ALBUM_CONTEXT_COLOR));

		artistName = (TextView) view.findViewById(R.id.artistName);
		artistName.setTextColor(Color
				.parseColor(FontColor.MYMUSIC_ALBUM_CONTEXT_COLOR));

		artistPic = (RemoteImageView) view.findViewById(R.id.artistPic);
		artistIntroduction = (TextView) view
				.findViewById(R.id.artistIntroduction);
		artistIntroduction.setTextColor(Color
				.parseColor(FontColor.MYMUSIC_ALBUM_CONTEXT_COLOR));

		languagesTitle = (TextView) view.findViewById(R.id.languagesTitle);
		languagesTitle.setTextColor(Color
				.parseColor(FontColor.MYMUSIC_ALBUM_CONTEXT_COLOR));

		language = (TextView) view.findViewById(R.id.languages);
		language.setTextColor(Color
				.parseColor(FontColor.MYMUSIC_ALBUM_CONTEXT_COLOR));

		styleTitle = (TextView) view.findViewById(R.id.styleTitle);
		styleTitle.setTextColor(Color
				.parseColor(FontColor.MYMUSIC_ALBUM_CONTEXT_COLOR));

		style = (TextView) view.findViewById(R.id.style);
		style.setTextColor(Color
				.parseColor(FontColor.MYMUSIC_ALBUM_CONTEXT_COLOR));

		recordComTitle = (TextView) view.findViewById(R.id.recordComTitle);
		recordComTitle.setTextColor(Color
				.parseColor(FontColor.MYMUSIC_ALBUM_CONTEXT_COLOR));

		recordCom = (TextView) view.findViewById(R.id.recordCom);
		recordCom.setTextColor(Color
				.parseColor(FontColor.MYMUSIC_ALBUM_CONTEXT_COLOR));

		issuingDateTitle = (TextView) view.findViewById(R.id.issuingDateTitle);
		issuingDateTitle.setTextColor(Color
				.parseColor(FontColor.MYMUSIC_ALBUM_CONTEXT_COLOR));

		issuingDate = (TextView) view.findViewById(R.id.issuingDate);
		issuingDate.setTextColor(Color
				.parseColor(FontColor.MYMUSIC_ALBUM_CONTEXT_COLOR));

		if (aldum != null) {
			artistPic.setImageUrl(aldum.getPic_url(),
					R.drawable.defaultimg_105x105, 100, ApplicationContext
							.getInstance().getCacheManager());
			artistIntroduction.setText(aldum.getIntro());
			// Each row is the label text plus the getter's value. Java string concatenation turns
			// a null value into the literal text null, so a missing genre shows 风格：null.
			artistName.setText("歌手名：" + aldum.getArtname());
			language.setText("语种：" + aldum.getLanguage());
			style.setText("风格：" + aldum.getGenre());
			recordCom.setText("唱片公司：" + aldum.getCorp());
			issuingDate.setText("发行时间：" + aldum.getLaunchtime());
		} else {
			// With no album, an empty URL is passed along with the same default drawable, and each
			// row keeps just its label prefix.
			artistPic.setImageUrl("", R.drawable.defaultimg_105x105, 100,
					ApplicationContext.getInstance().getCacheManager());
			artistIntroduction.setText("");
			artistName.setText("歌手名：");
			language.setText("语种：");
			style.setText("风格：");
			recordCom.setText("唱片公司：");
			issuingDate.setText("发行时间：");
		}
		this.addView(view);
	}

	/**
	 * Used when the view is inflated from XML. Here aldum stays null, so init always takes the
	 * empty branch.
	 */
	public AlbumInfoHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

}
