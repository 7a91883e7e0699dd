package com.torvira.comm.cache;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Pictures already downloaded, by URL, kept in memory while the app runs.
 */
public class ImageCache {
	private final HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();

	public synchronized Bitmap get(String url) {
		return images.get(url);
	}

	public synchronized void put(String url, Bitmap bitmap) {
		images.put(url, bitmap);
	}
}
