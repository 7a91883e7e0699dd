/*
 * Pairs one Album with its TrackEx array; both stay null until set, and the array is stored as
 * given.
 */
package com.torvira.api.bean;

public class AlbumTrack {
	private Album album;
	private TrackEx[] tracks;

	public Album getAlbum() {
		return album;
	}

	public void setAlbum(Album album) {
		this.album = album;
	}

	public TrackEx[] getTracks() {
		return tracks;
	}

	public void setTracks(TrackEx[] tracks) {
		this.tracks = tracks;
	}
}
