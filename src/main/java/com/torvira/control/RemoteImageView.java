package com.torvira.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torvira.comm.cache.ImageCache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An ImageView showing a picture from a URL: the default image first, then the picture once it
 * is in the image cache (downloaded in the background when it is not there yet).
 */
public class RemoteImageView extends ImageView {
	private String url;

	public RemoteImageView(Context context) {
		super(context);
	}

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows defaultRes, then the picture at url scaled down to at most size pixels a side. An
	 * empty url keeps the default image.
	 */
	public void setImageUrl(String url, int defaultRes, int size, ImageCache cache) {
		this.url = url;
		setImageResource(defaultRes);
		if (url == null || url.length() == 0) {
			return;
		}
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			setImageBitmap(bitmap);
		} else {
			new ImageTask(url, size, cache).execute();
		}
	}

	public String getImageUrl() {
		return url;
	}

	private class ImageTask extends AsyncTask<Void, Void, Bitmap> {
		private final String taskUrl;
		private final int size;
		private final ImageCache cache;

		ImageTask(String url, int size, ImageCache cache) {
			this.taskUrl = url;
			this.size = size;
			this.cache = cache;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
				HttpURLConnection con = (HttpURLConnection) new URL(taskUrl).openConnection();
				InputStream in = con.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				con.disconnect();
				if (bitmap != null && (bitmap.getWidth() > size || bitmap.getHeight() > size)) {
					float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
					bitmap = Bitmap.createScaledBitmap(bitmap,
							Math.max(1, (int) (bitmap.getWidth() * scale)),
							Math.max(1, (int) (bitmap.getHeight() * scale)), true);
				}
				return bitmap;
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				cache.put(taskUrl, bitmap);
				// The view may have been given another URL meanwhile (a recycled grid cell).
				if (taskUrl.equals(url)) {
					setImageBitmap(bitmap);
				}
			}
		}
	}
}
