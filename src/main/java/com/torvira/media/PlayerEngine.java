package com.torvira.media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.torvira.comm.bean.Playlist;
import com.torvira.comm.bean.PlaylistEntry;

/**
 * Plays the selected entry of a playlist from its play URL with a MediaPlayer, and goes on to
 * the next entry when a track ends. Used from the main thread.
 */
public class PlayerEngine {
	private Playlist playlist;
	private PlayerEngineListener listener;
	private MediaPlayer player;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable progress = new Runnable() {
		@Override
		public void run() {
			if (player != null && player.isPlaying()) {
				if (listener != null) {
					listener.onTrackProgress(player.getCurrentPosition());
				}
				handler.postDelayed(this, 1000);
			}
		}
	};

	public Playlist getPlaylist() {
		return playlist;
	}

	/** Takes the list to play; playing starts with play() or skipTo(). */
	public void openPlaylist(Playlist playlist) {
		this.playlist = playlist;
	}

	public void setListener(PlayerEngineListener listener) {
		this.listener = listener;
	}

	/** Selects the entry at index and plays it. */
	public void skipTo(int index) {
		playlist.select(index);
		play();
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	/** Plays the playlist's selected entry from the start. */
	public void play() {
		release();
		PlaylistEntry entry = playlist.getSelectedTrack();
		if (listener != null) {
			listener.onTrackChanged(entry, true);
		}
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				if (listener == null || listener.onTrackStart()) {
					mp.start();
					handler.post(progress);
				}
			}
		});
		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				if (listener != null) {
					listener.onTrackBuffering(percent);
				}
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (playlist.getSelectedIndex() + 1 < playlist.size()) {
					skipTo(playlist.getSelectedIndex() + 1);
				} else {
					stop();
				}
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				release();
				if (listener != null) {
					listener.onTrackStreamError();
				}
				return true;
			}
		});
		try {
			player.setDataSource(entry.getTrack().getPlayurl());
			player.prepareAsync();
		} catch (Exception e) {
			release();
			if (listener != null) {
				listener.onTrackStreamError();
			}
		}
	}

	public void stop() {
		release();
		if (listener != null) {
			listener.onTrackStop();
		}
	}

	private void release() {
		handler.removeCallbacks(progress);
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
