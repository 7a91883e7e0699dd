/*
 * Keeps lyrics in a LinkedHashMap, which preserves insertion order, beside BaseModel's code and
 * msg.
 */
package com.torvira.api.bean;

import java.util.LinkedHashMap;

public class Lyrics extends BaseModel {
	private LinkedHashMap<String, String> lyrics;

	public LinkedHashMap<String, String> getLyrics() {
		return lyrics;
	}

	public void setLyrics(LinkedHashMap<String, String> lyrics) {
		this.lyrics = lyrics;
	}
}
