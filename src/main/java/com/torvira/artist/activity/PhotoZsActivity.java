/*
 * Shows a grid of photos for the artist id kept in the static UiCommon.ARTIST_ID. The list is
 * loaded in the background by NewsTask, and its result becomes a PhotoZsAdapter on the grid. A
 * load starts on the first resume and on each resume after a pause, and again from the refresh
 * menu item. The artist id goes into the instance state bundle and comes back in onCreate, because
 * a static field does not survive process recreation.
 */
package com.torvira.artist.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvira.api.Get2Api;
import com.torvira.api.bean.ArtistPhoto;
import com.torvira.api.bean.Photo;
import com.torvira.artist.ApplicationContext;
import com.torvira.artist.adapter.PhotoZsAdapter;
import com.torvira.artist.util.ExActivity;
import com.torvira.artist.util.FontColor;
import com.torvira.artist.util.UiCommon;
import com.torvira.bytwo.R;
import com.torvira.comm.BaseCommon;
import com.torvira.comm.bean.WSError;
import com.torvira.control.LoadingDialog;

/**
 * 图片展示详细
 */
public class PhotoZsActivity extends ExActivity {
	/**
	 * Set back to true on every pause, so each onResume after a pause starts a new load; onResume
	 * clears it once the task has started.
	 */
	private boolean firstLoad = true;
	private TextView photoTitle;
	private GridView photoPic;
	/**
	 * Holds the latest NewsTask so onPause can cancel it while it runs; a refresh replaces the
	 * reference without cancelling an earlier task.
	 */
	private AsyncTask<Void, WSError, ArtistPhoto> loadTask = null;

	private void addControlEvent() {
		photoTitle = (TextView) findViewById(R.id.photoTitle);
		photoTitle
				.setTextColor(Color.parseColor(FontColor.PHOTO_TITLE_FONTCOLOR));
		photoPic = (GridView) findViewById(R.id.gdPic);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.photo_zs_act);

		// Restores the id written by onSaveInstanceState; on a first launch the bundle is null and
		// the static value stays as it is.
		if (savedInstanceState != null) {
			UiCommon.ARTIST_ID = savedInstanceState.getInt("artistId");
		}
		UiCommon.INSTANCE.bindNaviButtons();
		addControlEvent();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.toHelp) {
			UiCommon.INSTANCE.showActivity(11, null);
		} else if (item.getItemId() == R.id.toRefresh) {
			// A refresh passes false for needCache, while the load in onResume passes true; the
			// flag goes unchanged to query_Photolist.
			loadTask = new NewsTask(false, PhotoZsActivity.this,
					R.string.get_data_loading, R.string.get_data_fail);
			loadTask.execute();
		}
		return true;
	}

	@Override
	protected void onPause() {
		if (loadTask != null
				&& loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}

		firstLoad = true;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UiCommon.INSTANCE.hideButton();
		// Shows the BtnPhotoCl view again if it was GONE; a layout without that id gives null, and
		// that case is skipped.
		ImageView ic = (ImageView) findViewById(R.id.BtnPhotoCl);
		if (ic != null) {
			if (ic.getVisibility() == View.GONE) {
				ic.setVisibility(View.VISIBLE);
			}
		}
		if (firstLoad) {
			loadTask = new NewsTask(true, PhotoZsActivity.this,
					R.string.get_data_loading, R.string.get_data_fail);
			loadTask.execute();
			firstLoad = false;
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (outState != null) {
			outState.putInt("artistId", UiCommon.ARTIST_ID);
		}
		super.onSaveInstanceState(outState);
	}

	public class NewsTask extends LoadingDialog<Void, ArtistPhoto> {
		private boolean needCache = false;

		public NewsTask(boolean need, Activity activity, int loadMsgId,
				int failMsgId) {
			super(activity, loadMsgId, failMsgId);
			needCache = need;
		}

		@Override
		public ArtistPhoto doInBackground(Void... params) {
			// Read when the task runs, not when it is created, so a later change to the static id
			// is picked up.
			int artistId = UiCommon.ARTIST_ID;
			Get2Api api = ApplicationContext.getInstance().getApiManager();
			return api.query_Photolist(artistId, -1, -1, -1, -1, needCache);
		}

		@Override
		public void doStuffWithResult(ArtistPhoto result) {
			// A null result shows a tip only when checkNetworkDialog returns false; a result with
			// a null photo array leaves the grid unchanged.
			if (result != null) {
				Photo[] photos = result.getPhotos();
				if (photos != null) {
					PhotoZsAdapter adapter = new PhotoZsAdapter(
							PhotoZsActivity.this);
					adapter.setList(photos);
					photoPic.setAdapter(adapter);
					// Scrolls the new adapter to the position kept in UiCommon.
					photoPic.setSelection(UiCommon.INSTANCE.getPosition());
				}
			} else {
				if (!BaseCommon.INSTANCE.checkNetworkDialog(PhotoZsActivity.this)) {
					UiCommon.INSTANCE.showTip(R.string.get_data_fail);
				}
			}
		}
	}

}
