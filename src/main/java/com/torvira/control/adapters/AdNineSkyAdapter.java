/*
 * handle starts one background request for adverts. When the reply holds at least one, a banner
 * with picture and title is built on the main thread and added to the layout. finish cancels the
 * request. Only the task from the latest handle call is kept, so finish stops only that one.
 */
package com.torvira.control.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvira.api.bean.Product;
import com.torvira.artist.ApplicationContext;
import com.torvira.artist.util.UiCommon;
import com.torvira.bytwo.R;
import com.torvira.control.AdNineSkyLayout;
import com.torvira.control.AdNineSkyManager;
import com.torvira.control.RemoteImageView;
import com.torvira.control.obj.PlatformInfo;

/**
 * The app's own adverts: shows the first advert the server gives (A.C.6) for the position code
 * in the platform id, picture and title.
 */
public class AdNineSkyAdapter extends BaseAdapter {

	private Context mContext;
	private PlatformInfo mPlatformInfo;
	private AdNineSkyLayout mAdNineSkyLayout;
	private AsyncTask<Void, Void, Product[]> mTask;

	public AdNineSkyAdapter (Context context, AdNineSkyLayout adNineSkyLayout, PlatformInfo platformInfo) {
		super(context);
		mContext = context;
		mAdNineSkyLayout = adNineSkyLayout;
		mPlatformInfo = platformInfo;
	}

	@Override
	public void handle() {
		mTask = new AsyncTask<Void, Void, Product[]>() {
			@Override
			protected Product[] doInBackground(Void... params) {
				// The platform id must parse as an int; otherwise Integer.parseInt throws
				// NumberFormatException on the worker thread.
				return ApplicationContext.getInstance().getApiManager().getAdvertising(
						UiCommon.INSTANCE.getAppid(), mContext.getPackageName(),
						Integer.parseInt(mPlatformInfo.getPlatformId()));
			}

			@Override
			protected void onPostExecute(Product[] products) {
				// A null or empty reply shows nothing and leaves the layout unchanged.
				if (products != null && products.length > 0) {
					show(products[0]);
				}
			}
		}.execute();
	}

	private void show(Product product) {
		LinearLayout banner = new LinearLayout(mContext);
		banner.setGravity(Gravity.CENTER_VERTICAL);
		RemoteImageView pic = new RemoteImageView(mContext);
		// The picture is shrunk to at most 100 pixels a side and cached by URL in the app's shared
		// ImageCache.
		pic.setImageUrl(product.getPicpath(), R.drawable.defaultimg_105x105, 100,
				ApplicationContext.getInstance().getCacheManager());
		banner.addView(pic, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		TextView title = new TextView(mContext);
		title.setText(product.getTitle());
		banner.addView(title);
		// The banner is added full width and 48 dip high, with its layout taken from
		// AdNineSkyManager.
		mAdNineSkyLayout.addView(banner, AdNineSkyManager.getLayoutParams(mContext));
	}

	/**
	 * Stops the request: an advert that comes after this is not shown.
	 */
	@Override
	public void finish() {
		if (mTask != null) {
			// cancel(true) keeps onPostExecute from running, so an advert that arrives late never
			// reaches show.
			mTask.cancel(true);
		}
	}

}
