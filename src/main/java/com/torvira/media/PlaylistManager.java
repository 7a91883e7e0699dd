package com.torvira.media;

/**
 * Names the app's playlists. The favourites playlist is the one named FAVORITE_LIST.
 */
public class PlaylistManager {
	public static final String FAVORITE_LIST = "favorite";

	public boolean isFavoriteList(String listName) {
		return FAVORITE_LIST.equals(listName);
	}
}
