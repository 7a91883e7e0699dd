/*
 * Pairs an Artist from the comm package with a Photo array; only the photos have a getter.
 */
package com.torvira.api.bean;

import com.torvira.comm.bean.Artist;

public class ArtistPhoto {
	private Artist artist;
	private Photo[] photos;

	public void setArtist(Artist artist) {
		this.artist = artist;
	}

	public Photo[] getPhotos() {
		return photos;
	}

	public void setPhotos(Photo[] photos) {
		this.photos = photos;
	}
}
