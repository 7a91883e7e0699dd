/*
 * Each static method unpacks data.list.item from a response into Photo beans and wraps them in an
 * ArtistPhoto together with a newly created Artist. The three methods have one shape and differ
 * only in the builder: PhotoBuilder for artist pictures, PhotoAlbumBuilder for albums, and
 * PhotoPicAlbumBuilder for the pictures inside an album.
 */
package com.torvira.api;

import com.torvira.api.bean.ArtistPhoto;
import com.torvira.api.bean.Photo;
import com.torvira.comm.bean.Artist;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @说明  <br>功能描述：图片操作类
 *       <br>功能详细描述： 返回图片以及图片对应艺人
 */
public class PhotoFunctions {
	
	public static ArtistPhoto getPhotos(JSONObject jsonObject)
			throws JSONException {
		ArtistPhoto photoArtist = new ArtistPhoto();
		Artist artist = new Artist(); 
		Photo[] photos;
		
		// isNull is true for both a missing key and JSON null. So if data, list or item is absent,
		// the ArtistPhoto comes back with neither artist nor photos set, and no exception is
		// thrown.
		if(!jsonObject.isNull("data")){
			JSONObject data = jsonObject.getJSONObject("data");
			
			if(!data.isNull("list")){
				JSONObject list = data.getJSONObject("list");
				
				if(!list.isNull("item")){
					JSONArray item = list.getJSONArray("item");
					PhotoBuilder photoBuilder = new PhotoBuilder();
					
					int length = item.length();
					photos = new Photo[length];
					for (int i = 0; i < length; i++) {
						photos[i] = photoBuilder.build(item.getJSONObject(i));
					}
					// The Artist stays empty; no artist field is read from the response.
					photoArtist.setArtist(artist);
					photoArtist.setPhotos(photos);
				}
			}
		}
		return photoArtist;
	}
	
	// 图册
		public static ArtistPhoto getAlbumPhotos(JSONObject jsonObject)
				throws JSONException {
			ArtistPhoto photoArtist = new ArtistPhoto();
			Artist artist = new Artist(); 
			Photo[] photos;
			
			if(!jsonObject.isNull("data")){
				JSONObject data = jsonObject.getJSONObject("data");
				
				if(!data.isNull("list")){
					JSONObject list = data.getJSONObject("list");
					
					if(!list.isNull("item")){
						JSONArray item = list.getJSONArray("item");
						// Album entries get "0" as their default picalbid and picalbname, unlike
						// the pictures read by getPicAlbumPhotos.
						PhotoAlbumBuilder photoBuilder = new PhotoAlbumBuilder();
						
						int length = item.length();
						photos = new Photo[length];
						for (int i = 0; i < length; i++) {
							photos[i] = photoBuilder.build(item.getJSONObject(i));
						}
						photoArtist.setArtist(artist);
						photoArtist.setPhotos(photos);
					}
				}
			}
			return photoArtist;
		}
		
		// 图册内图片
		public static ArtistPhoto getPicAlbumPhotos(JSONObject jsonObject)
				throws JSONException {
			ArtistPhoto photoArtist = new ArtistPhoto();
			Artist artist = new Artist(); 
			Photo[] photos;
			
			if(!jsonObject.isNull("data")){
				JSONObject data = jsonObject.getJSONObject("data");
				
				if(!data.isNull("list")){
					JSONObject list = data.getJSONObject("list");
					
					if(!list.isNull("item")){
						JSONArray item = list.getJSONArray("item");
						// PhotoPicAlbumBuilder also reads source and filesize for each picture.
						PhotoPicAlbumBuilder photoBuilder = new PhotoPicAlbumBuilder();
						
						int length = item.length();
						photos = new Photo[length];
						for (int i = 0; i < length; i++) {
							photos[i] = photoBuilder.build(item.getJSONObject(i));
						}
						photoArtist.setArtist(artist);
						photoArtist.setPhotos(photos);
					}
				}
			}
			return photoArtist;
		}

}
