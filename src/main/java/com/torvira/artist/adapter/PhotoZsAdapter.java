/*
 * Feeds a grid of square photo cells. setList swaps the photo array and redraws the grid. getView
 * reuses or makes a RemoteImageView 100 dip on a side, then points it at the photo's small picture
 * URL, showing a default image and using the app-wide image cache.
 */
package com.torvira.artist.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvira.api.bean.Photo;
import com.torvira.artist.ApplicationContext;
import com.torvira.artist.util.UiCommon;
import com.torvira.bytwo.R;
import com.torvira.control.RemoteImageView;

/**
 * The cells of the photo grid: each photo's small picture, the default image until it loads.
 */
public class PhotoZsAdapter extends BaseAdapter {
	private static final int SIZE_DIP = 100;
	private final Activity activity;
	/**
	 * Starts empty, so getCount is 0 before setList. setList needs a non-null array, since
	 * getCount reads its length.
	 */
	private Photo[] list = new Photo[0];

	public PhotoZsAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setList(Photo[] list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public Photo getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RemoteImageView image = (RemoteImageView) convertView;
		// Converts dip to pixels for the screen density. At density 1.5, 100 dip gives 100*1.5+0.5
		// = 150.5, truncated to 150 px.
		int size = UiCommon.INSTANCE.dip2px(activity, SIZE_DIP);
		// Only a new cell gets layout params and scale type; a recycled cell keeps them and only
		// gets a new URL.
		if (image == null) {
			image = new RemoteImageView(activity);
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Set on every bind, because a recycled cell still carries the image of the position it
		// showed before.
		image.setImageUrl(list[position].getPic_small_url(), R.drawable.defaultimg_105x105,
				size, ApplicationContext.getInstance().getCacheManager());
		return image;
	}
}
