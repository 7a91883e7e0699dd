/*
 * Lists the player engine's current playlist, first setting a play URL on each track in the
 * background, then scrolling to the track that was selected when the screen was built. addBtnEvent
 * captures that track id before showMy starts loadList, and findPos uses the id on the background
 * thread to choose the row. A listener registered with the engine on resume sets firstIn on each
 * track change, and the first progress tick afterwards redraws the rows once. A 6290 message to
 * handler queues refreshList, which points the adapter at the engine's current playlist. Tapping a
 * row opens the adapter's playlist in the engine and skips to that row, unless checkTrackPlay
 * returns true.
 */
package com.torvira.artist.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvira.api.Get2Api;
import com.torvira.artist.ApplicationContext;
import com.torvira.artist.adapter.PlaylistAdapter2;
import com.torvira.artist.util.ExActivity;
import com.torvira.artist.util.FontColor;
import com.torvira.artist.util.UiCommon;
import com.torvira.bytwo.R;
import com.torvira.comm.APNMgr;
import com.torvira.comm.bean.Playlist;
import com.torvira.comm.bean.PlaylistEntry;
import com.torvira.comm.bean.Track;
import com.torvira.comm.bean.WSError;
import com.torvira.control.LoadingDialog;
import com.torvira.media.PlayerEngine;
import com.torvira.media.PlayerEngineListener;

public class PlayingListActivity extends ExActivity {

	private ListView playingList;
	private TextView tvTitle;
	
	/**
	 * "-1" means the engine's playlist was null or empty at build time; in that case findPos
	 * returns its default and no scroll is done.
	 */
	private String trackId="-1";
	/**
	 * True from each track change until the first progress callback, which then refreshes the list
	 * once.
	 */
	private boolean firstIn=true;
	private AsyncTask<Void, WSError, Playlist> loadTrackTask = null;

	/** Handler 后台线程通知并驱动主线程去更新UI */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only message 6290 is handled. It queues refreshList on this same handler, which the
			// no-argument constructor binds to the creating thread, here the main thread, so the
			// list refresh runs there.
			case 6290:
				handler.post(refreshList);
				break;

			default:
				break;
			}
		}
	};
	/** Runnable 驱 动主线程 更新UI */
	public Runnable refreshList = new Runnable() {
		@Override
		public void run() {

			// Does nothing until loadList has set an adapter.
			ListAdapter adapter = playingList.getAdapter();
			if (adapter != null) {
				PlaylistAdapter2 adap = ((PlaylistAdapter2) adapter);
				adap.setPlaylist(getPlayerEngine().getPlaylist());
				adap.notifyDataSetChanged();
			}

		}
	};

	/**
	 * For a favorite list, returns the playlist's selected index. Otherwise it returns the first
	 * row whose track id equals trackId: with ids a, b, c and trackId b it returns 1. When trackId
	 * is "-1" or nothing matches, it returns defaultPos.
	 */
	private int findPos(Playlist pl, int defaultPos) {
		if (!trackId.equals("-1")) {
			String listName=pl.getListName();
			//若是收藏列表，直接定位当前播放歌曲索引位置
			if (listName!=null && ApplicationContext.getInstance().getPlaylistManager().isFavoriteList(pl.getListName())) {
				return pl.getSelectedIndex();
			}else{
				int size = pl.size();
				for (int i = 0; i < size; i++) {
					if (pl.getTrack(i).getTrack().getTrackid().equals(trackId)) {
						return i;
					}
				}
			}
		}
		return defaultPos;
	}

	/** 得到正在使用的播放器 */
	private PlayerEngine getPlayerEngine() {
		return ApplicationContext.getInstance().getPlayerEngineManager();
	}

	private class loadList extends LoadingDialog<Void, Playlist> {
		/**
		 * Written on the background thread by findPos and read in doStuffWithResult; 0 is also the
		 * fallback when no row matches.
		 */
		private int position = 0;

		public loadList(Activity activity, int loadMsgId, int failMsgId) {
			super(activity, loadMsgId, failMsgId);
		}

		@Override
		public Playlist doInBackground(Void... params) {
			Playlist data = getPlayerEngine().getPlaylist();
			if (data != null) {
				int size = data.size();
				String playUrl = "";
				Track track = null;
				Get2Api api = ApplicationContext.getInstance().getApiManager();
				// One listen1 request per track, made one after another, so the load time grows
				// with the list length; each result is set as that track's play URL.
				for (int i = 0; i < size; i++) {
					track = data.getTrack(i).getTrack();
					playUrl = api.listen1(track.getTrack12530(), 0, UiCommon.INSTANCE.getPuid(),
							ApplicationContext.getInstance()
									.getApplicationContext());
					track.setPlayurl(playUrl);
				}
				position=findPos(data,position);
			}
			return data;
		}

		@Override
		public void doStuffWithResult(Playlist result) {
			// A new adapter is set on every load, replacing any earlier one; the scroll happens
			// only when a track id was captured.
			PlaylistAdapter2 adapter = new PlaylistAdapter2(
					PlayingListActivity.this);
			adapter.setPlaylist(result);
			playingList.setAdapter(adapter);
			if (!trackId.equals("-1")) {
				playingList.setSelection(position);
			}

		}

	}

	public void addBtnEvent() {
		Playlist pl=getPlayerEngine().getPlaylist();
		if (pl!=null && pl.size()>0) {
			// Captured before showMy starts the loader, because findPos reads it there.
			trackId=pl.getSelectedTrack().getTrack().getTrackid();
		}
		tvTitle=(TextView)findViewById(R.id.tvTitle);
		tvTitle.setTextColor(Color.parseColor(FontColor.PLAYLIST_TITLE_FONTCOLOR));
		playingList = (ListView) findViewById(R.id.lvPingingList);
		
		playingList.setOnItemClickListener(itemClickListener);
		playingList.setDividerHeight(0);
		((ImageView) findViewById(R.id.btn_playlist_back))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						UiCommon.INSTANCE.showActivity(6, null);
						finish();
					}
				});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playing_list);
		// Must run before showMy, which uses the playingList found here and relies on trackId
		// being set.
		addBtnEvent();
		showMy();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers the listener only while the shared exit flag is clear. It then replays
		// onTrackChanged for the selected track, which sets firstIn so the next progress tick
		// refreshes the list.
		if (!UiCommon.INSTANCE.isCanExitApp()) {// 共用退出标志
			ApplicationContext.getInstance().getPlayerEngineManager().setListener(mPlayingEngineListener);
			if (getPlayerEngine().getPlaylist()!=null && getPlayerEngine().getPlaylist().size()>0) {
				mPlayingEngineListener.onTrackChanged(getPlayerEngine().getPlaylist().getSelectedTrack(), true);
			}
		}

	}

	@Override
	protected void onPause() {
		if (loadTrackTask != null
				&& loadTrackTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTrackTask.cancel(true);
		}
		// Drops a queued refreshList so it does not touch the list after the pause.
		if (refreshList!=null && handler!=null) {
			handler.removeCallbacks(refreshList);
		}
		super.onPause();
	}

	/** 列表项点击事件 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Takes the playlist from the adapter rather than from the engine, so the tap acts on
			// the list that is shown.
			PlaylistAdapter2 adap = (PlaylistAdapter2) parent.getAdapter();
			Playlist pl = adap.getEntryList();
			Track track=pl.getTrack(position).getTrack();
			PlayerEngine player = ApplicationContext.getInstance().getPlayerEngineManager();
			// If checkTrackPlay returns false, the shown playlist is opened in the engine and
			// playback skips to the tapped row; if it returns true, nothing more happens here.
			if (!UiCommon.INSTANCE.checkTrackPlay(track, player)) {
				getPlayerEngine().openPlaylist(pl);
		    	getPlayerEngine().skipTo(position);
			} 
			
		}
	};

	public void updateAdapter() {
		ListAdapter adapter = playingList.getAdapter();
		if (adapter != null) {
			PlaylistAdapter2 adap = ((PlaylistAdapter2) adapter);
			adap.notifyDataSetChanged();
		}
	}
	
	private PlayerEngineListener mPlayingEngineListener = new PlayerEngineListener() {
		
		@Override
		public boolean onTrackStart() {		
			return true;
		}
		
		@Override
		public void onTrackStop() {

		}
		
		@Override
		public void onTrackStreamError() {
			if (APNMgr.INSTANCE.is3GNetwork(PlayingListActivity.this)
					|| APNMgr.INSTANCE.isWifiAvailable(PlayingListActivity.this)) {
				UiCommon.INSTANCE.showTip(R.string.play_failed);
			}else {
				UiCommon.INSTANCE.showTip(R.string.play_net_failed);
			}			
		}
		
		@Override
		public void onTrackProgress(int msec) {
			// Redraws only on the first tick after a track change, not on every progress callback.
			if (firstIn) {
				updateAdapter();
				firstIn = false;
			}
		}
		
		@Override
		public void onTrackPause() {

		}
		
		@Override
		public void onTrackChanged(PlaylistEntry track, boolean isNewStart) {
			firstIn=true;
		}
		
		@Override
		public void onTrackBuffering(int percent) {

		}
	};
	
	
	private void showMy() {
		playingList.setVisibility(View.VISIBLE);
		
		// Kept in loadTrackTask so onPause can cancel it while it is running.
		loadTrackTask = new loadList(this, R.string.get_data_loading,
				R.string.get_data_fail);
		loadTrackTask.execute();
	}
	
}
