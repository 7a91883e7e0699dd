package com.torvira.comm.bean;

import java.io.Serializable;

/**
 * A track in a playlist and whether it can be played.
 */
public class PlaylistEntry implements Serializable, Cloneable {
	private Track track;
	private boolean canPlay;

	public Track getTrack() {
		return track;
	}

	public void setTrack(Track track) {
		this.track = track;
	}

	public void setCanPlay(boolean canPlay) {
		this.canPlay = canPlay;
	}

	@Override
	public PlaylistEntry clone() {
		PlaylistEntry entry = new PlaylistEntry();
		entry.setTrack(track);
		entry.setCanPlay(canPlay);
		return entry;
	}
}
