/*
 * Serializable ordered list of PlaylistEntry objects with a name and a selected position; entries
 * are only appended, and the selection is a plain index into them.
 */
package com.torvira.comm.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A named list of entries with one selected entry.
 */
public class Playlist implements Serializable {
	private ArrayList<PlaylistEntry> entries = new ArrayList<PlaylistEntry>();
	private String listName;
	private int selectedIndex;

	public String getListName() {
		return listName;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public int size() {
		return entries.size();
	}

	public PlaylistEntry getTrack(int index) {
		return entries.get(index);
	}

	public PlaylistEntry getSelectedTrack() {
		if (entries.isEmpty())
			return null;
		return entries.get(selectedIndex);
	}

	public void addPlaylistEntry(PlaylistEntry entry) {
		entries.add(entry);
	}

	/**
	 * The index is stored unchecked; getSelectedTrack reads it later, so once entries exist it
	 * must lie in 0..size()-1, or ArrayList.get throws IndexOutOfBoundsException.
	 */
	public void select(int index) {
		selectedIndex = index;
	}
}
