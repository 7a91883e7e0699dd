/*
 * Shows a Playlist as plain text rows. Each row reads like "3. Track - Artist", and the row at the
 * playlist's selected index is marked selected and drawn bold. setPlaylist only stores the list
 * and does not call notifyDataSetChanged, so the caller must do that for the view to update.
 */
package com.torvira.artist.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvira.artist.util.FontColor;
import com.torvira.artist.util.UiCommon;
import com.torvira.comm.bean.Playlist;
import com.torvira.comm.bean.PlaylistEntry;
import com.torvira.comm.bean.Track;

/**
 * The rows of a playlist: number, track and artist; the playlist's selected (current) entry is
 * shown selected, in bold.
 */
public class PlaylistAdapter2 extends BaseAdapter {
	private final Activity activity;
	private Playlist playlist;

	public PlaylistAdapter2(Activity activity) {
		this.activity = activity;
	}

	public void setPlaylist(Playlist playlist) {
		this.playlist = playlist;
	}

	public Playlist getEntryList() {
		return playlist;
	}

	@Override
	public int getCount() {
		// A null playlist gives a count of 0, so getItem and getView are not asked for positions.
		return playlist == null ? 0 : playlist.size();
	}

	@Override
	public PlaylistEntry getItem(int position) {
		return playlist.getTrack(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are bare TextViews, so a recycled convertView casts directly; only a new row gets
		// padding and text colour.
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(activity);
			int pad = UiCommon.INSTANCE.dip2px(activity, 12);
			row.setPadding(pad, pad, pad, pad);
			row.setTextColor(Color.parseColor(FontColor.PLAYLIST_TRACKNAME_FONTCOLOR));
		}
		Track track = playlist.getTrack(position).getTrack();
		// Positions are 0-based and the shown numbers 1-based, so position 2 reads "3. ...".
		row.setText((position + 1) + ". " + track.getTrack() + " - " + track.getArtname());
		// Worked out on every bind, so a recycled row loses bold and selection once it no longer
		// holds the current entry.
		boolean current = position == playlist.getSelectedIndex();
		row.setSelected(current);
		row.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
		return row;
	}
}
