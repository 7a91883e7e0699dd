/*
 * Holds one page with a top flag, a position, a TrackEx and a PerChapter.
 */
package com.torvira.api.bean;

public class Page {
	private boolean top;
	private int pos;
	private TrackEx track;
	private PerChapter chapter;

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public TrackEx getTrack() {
		return track;
	}

	public void setTrack(TrackEx track) {
		this.track = track;
	}

	public void setChapter(PerChapter chapter) {
		this.chapter = chapter;
	}
}
