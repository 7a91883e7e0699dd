package com.torvira.media;

import com.torvira.comm.bean.PlaylistEntry;

/**
 * What the player engine tells the screen showing it.
 */
public interface PlayerEngineListener {
	/** A track is ready; return false to keep it from starting. */
	boolean onTrackStart();

	void onTrackStop();

	void onTrackStreamError();

	/** Called about once a second while playing, with the position in milliseconds. */
	void onTrackProgress(int msec);

	void onTrackPause();

	void onTrackChanged(PlaylistEntry track, boolean isNewStart);

	void onTrackBuffering(int percent);
}
