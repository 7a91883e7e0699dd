package com.torvira.artist.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import com.torvira.api.bean.Ads;
import com.torvira.api.bean.ArtistEx;
import com.torvira.api.bean.Checkin;
import com.torvira.artist.ApplicationContext;
import com.torvira.artist.activity.HelpActivity;
import com.torvira.artist.activity.PhotoZsActivity;
import com.torvira.bytwo.R;
import com.torvira.comm.bean.Playlist;
import com.torvira.comm.bean.Track;
import com.torvira.download.DownloadManager;
import com.torvira.media.PlayerEngine;

import java.io.File;
import java.util.ArrayList;

/**
 * The screens' shared state and helpers: the current activity, the screen ids of showActivity,
 * what start-up learnt (check-in, update URL, ad text, the artist) and the exit flag.
 */
public enum UiCommon {
	INSTANCE;

	/** The artist this app is about (artist 1 of the server). */
	public static int ARTIST_ID = 1;
	/**
	 * The message type of this app in the message centre: an int, passed to
	 * MessageManager.initialize, startSendNotif and getNoneReadedMsgNum.
	 */
	public static int MEG_TYPE = 1;

	private Activity currActivity;
	private boolean canExitApp = false;
	private boolean check = false;
	private String mupdateurl = "";
	private Checkin checkin;
	private String adsName = "";
	private ArrayList<Ads> adsList = new ArrayList<Ads>();
	private ArtistEx artistInfo;
	private String puid = "";
	private int position = 0;

	public void setCurrActivity(Activity activity) {
		currActivity = activity;
	}

	/**
	 * Opens a screen over the current activity: 30 (start-up done) and 6 (back from the
	 * playing list) open the photos home screen, 11 the help screen. extras may be null.
	 */
	public void showActivity(int id, Bundle extras) {
		Class<?> target;
		switch (id) {
		case 30:
		case 6:
			target = PhotoZsActivity.class;
			break;
		case 11:
			target = HelpActivity.class;
			break;
		default:
			return;
		}
		Intent intent = new Intent(currActivity, target);
		if (extras != null) {
			intent.putExtras(extras);
		}
		currActivity.startActivity(intent);
	}

	/** The navigation bar's photo button opens the home screen. */
	public void bindNaviButtons() {
		View photo = currActivity.findViewById(R.id.BtnPhotoCl);
		if (photo != null) {
			photo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showActivity(30, null);
				}
			});
		}
	}

	/** Hides the navigation bar's buttons; each screen shows its own again. */
	public void hideButton() {
		View photo = currActivity.findViewById(R.id.BtnPhotoCl);
		if (photo != null) {
			photo.setVisibility(View.GONE);
		}
	}

	/** The grid position the photo list scrolls to. */
	public int getPosition() {
		return position;
	}

	public void showTip(int resId) {
		Toast.makeText(ApplicationContext.getInstance(), resId, Toast.LENGTH_SHORT).show();
	}

	/** The signed-in user's id; "" while nobody is signed in. */
	public String getPuid() {
		return puid;
	}

	public boolean isCanExitApp() {
		return canExitApp;
	}

	public void setCanExitApp(boolean canExitApp) {
		this.canExitApp = canExitApp;
	}

	/** Logs (does not stop) disk and network use on the main thread and leaked objects. */
	public void StrictModeDemo() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll()
				.penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog()
				.build());
	}

	public String getMupdateurl() {
		return mupdateurl;
	}

	public void setMupdateurl(String mupdateurl) {
		this.mupdateurl = mupdateurl;
	}

	public void setCheckin(Checkin checkin) {
		this.checkin = checkin;
	}

	/** The ad text (the server's static word). */
	public String getAdsName() {
		return adsName;
	}

	public void setAdsName(String adsName) {
		this.adsName = adsName;
	}

	public void setAdsList(ArrayList<Ads> adsList) {
		this.adsList = adsList;
	}

	/** The app id of the settings (integer app_id). */
	public int getAppid() {
		return ApplicationContext.getInstance().getResources().getInteger(R.integer.app_id);
	}

	/** True when the SD card is there and can be written. */
	public boolean checkSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Starts the download engine with its save folder on the SD card and reloads its list. */
	@SuppressWarnings("deprecation")
	public void initApp(Context context) {
		File saveDir = new File(Environment.getExternalStorageDirectory(), "bytwo/music");
		saveDir.mkdirs();
		DownloadManager downloads = new DownloadManager();
		downloads.setAppConfig(ApplicationContext.getInstance().getConfigManager());
		downloads.downloadInitialization(context, saveDir.getAbsolutePath());
		downloads.loadDownloadlist();
	}

	/** Loads the artist of ARTIST_ID from the server; null when it cannot be had. */
	public void initArtistInfo() {
		artistInfo = ApplicationContext.getInstance().getApiManager().query_artist(ARTIST_ID);
	}

	public ArtistEx getArtistInfo() {
		return artistInfo;
	}

	/** True when track is the one the player is playing now, so there is nothing to do. */
	public boolean checkTrackPlay(Track track, PlayerEngine player) {
		Playlist playing = player.getPlaylist();
		return player.isPlaying() && playing != null && playing.getSelectedTrack() != null
				&& track.getTrackid().equals(playing.getSelectedTrack().getTrack().getTrackid());
	}

	/** Whether the user agreed to the registration agreement. */
	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public int dip2px(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
