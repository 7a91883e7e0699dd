/*
 * Entry screen. onCreate makes it full screen, clears the shared exit flag, registers it as the
 * current activity and starts the message manager. On the first resume with an SD card, it starts
 * CheckInTask and then AppInitTask; on a 3G network, AppInitTask waits for a warning dialog.
 * AppInitTask loads the app and artist data and then opens the next screen through UiCommon.
 * Without an SD card, finishAppAlert is shown instead.
 */
package com.torvira.artist.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.torvira.api.Get2Api;
import com.torvira.api.bean.Ads;
import com.torvira.api.bean.Checkin;
import com.torvira.api.bean.StaticWord;
import com.torvira.api.bean.StaticWordItem;
import com.torvira.artist.ApplicationContext;
import com.torvira.artist.util.ExActivity;
import com.torvira.artist.util.SCommon;
import com.torvira.artist.util.UiCommon;
import com.torvira.bytwo.R;
import com.torvira.comm.APNMgr;
import com.torvira.comm.BaseCommon;
import com.torvira.comm.bean.AppConfig;
import com.torvira.comm.config.ConfigInterface;
import com.torvira.comm.messagecenter.MessageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RootActivity extends ExActivity {
	boolean bFirst = false;

	/**
	 * Cleared only once the tasks have started, so a resume that finds no SD card leaves it true.
	 */
	boolean firstLoad = true;
	AsyncTask<Void, Void, Void> asyncInitTask = null;
	AsyncTask<Void, Void, Void> asyncCheckInTask = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView; the platform throws if a feature
		// is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
		// Clears the exit flag that onResume and onPause read, in this screen and in others.
		UiCommon.INSTANCE.setCanExitApp(false);
		setContentView(R.layout.root);
		UiCommon.INSTANCE.setCurrActivity(RootActivity.this);
		UiCommon.INSTANCE.StrictModeDemo();
		// 启动消息管理器
		if(ApplicationContext.getInstance().getConfigManager().getConfig().isUseGuide()){			
			MessageManager.INSTANCE.startSendNotif(UiCommon.MEG_TYPE);
		}		
		MessageManager.INSTANCE.initialize(this,
				UiCommon.INSTANCE.getAppid(),
				"YOUR_MESSAGE_APP_ID",
				"YOUR_MESSAGE_APP_KEY",
				BaseCommon.INSTANCE.getPhoneUniqueId(this),0, 1, 0,R.drawable.icon_25,
				RootActivity.class,UiCommon.MEG_TYPE,getPackageName());	
	
	}

	private class CheckInTask extends AsyncTask<Void, Void, Void> {
		String mupdateurl = "";

		@Override
		public Void doInBackground(Void... params) {
			String version = BaseCommon.INSTANCE
					.getVersion(RootActivity.this);

			Get2Api api = ApplicationContext.getInstance().getApiManager();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ConfigInterface mgr = ApplicationContext.getInstance().getConfigManager();
			AppConfig config = mgr.getConfig();
			// Number of launches that could not reach the server; a stored null counts as 0.
			Integer noNetBoots = config.getNoNetBootCount();// 未联网打开次数
			if (config.getNoNetBootCount() == null) {
				noNetBoots = 0;
			} else {
				noNetBoots = config.getNoNetBootCount();
			}
			// Null start or end times are sent as empty strings; others are formatted as
			// yyyy-MM-dd HH:mm:ss.
			Date startTimes = config.getStartTime();// 开始时间
			Date endTimes = config.getEndTime();// 结束时间
			String startTime = "";
			String endtime = "";
			if (startTimes == null) {
				startTime = "";
			} else {
				startTime = sdf.format(config.getStartTime());
			}
			if (endTimes == null) {
				endtime = "";
			} else {
				endtime = sdf.format(config.getEndTime());
			}

			Checkin data = api.getCheckin(BaseCommon.INSTANCE
					.getPhoneUniqueId(RootActivity.this), 0, noNetBoots,
					startTime, endtime, version, "", "", UiCommon.INSTANCE.getPuid());
			// With 2 stored, a null result saves 3, a result with code 1 saves 0, and any other
			// code saves 2 unchanged.
			if (data != null) {
				if (data.getCode() == 1) {// 联网成功
					if (noNetBoots > 0) {// 联网 ，未 联 网次数清零
						noNetBoots = 0;
					}
					mupdateurl = data.getUpdate();
					// A non-empty update URL goes to UiCommon; the check-in data is stored
					// whenever the code is 1.
					if (!mupdateurl.equals("")) {// 判断是否需要更新
						UiCommon.INSTANCE.setMupdateurl(mupdateurl);
					}
					UiCommon.INSTANCE.setCheckin(data);

				}
			} else {
				noNetBoots = noNetBoots + 1;
			}
			config.setNoNetBootCount(noNetBoots);
			mgr.SaveConfig();

			// 广告语
			StaticWordItem staticWord = api.getstaticWord("1", UiCommon.ARTIST_ID, "tyappid");
			ArrayList<StaticWord> alStaticWord = staticWord.getStaticWordItems();
			// Only the first static word is used; when present, it is stored together with a
			// one-entry ad list whose Ads has id 1 and type 5.
			if (alStaticWord != null && alStaticWord.size() > 0) {
				String stWord = alStaticWord.get(0).getName();
				UiCommon.INSTANCE.setAdsName(stWord);
				ArrayList<Ads> adsList = new ArrayList<Ads>(0);
				Ads ads = new Ads();
				ads.setId(1);
				ads.setType(5);
				adsList.add(ads);
				UiCommon.INSTANCE.setAdsList(adsList);

			}

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}

	private class AppInitTask extends AsyncTask<Void, Void, Void> {
		@Override
		public Void doInBackground(Void... params) {
			UiCommon.INSTANCE.initApp(ApplicationContext.getInstance()
					.getApplicationContext());
			UiCommon.INSTANCE.initArtistInfo();
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			// 启动新活动
			UiCommon.INSTANCE.showActivity(30, null);
			super.onPostExecute(result);
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}

	@Override
	protected void onPause() {
		// Running tasks are cancelled only when the shared exit flag is set; an ordinary pause
		// lets them finish.
		if (UiCommon.INSTANCE.isCanExitApp()) {
			if (asyncInitTask != null
					&& asyncInitTask.getStatus() == AsyncTask.Status.RUNNING) {
				asyncInitTask.cancel(true);
			}
			if (asyncCheckInTask != null
					&& asyncCheckInTask.getStatus() == AsyncTask.Status.RUNNING) {
				asyncCheckInTask.cancel(true);
			}
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!UiCommon.INSTANCE.isCanExitApp()) {// 共用退出标志
			if (firstLoad) {
				if (UiCommon.INSTANCE.checkSdCard()) {
					
					// Check-in starts on every first load whatever the network type; only
					// AppInitTask depends on the 3G test below.
					asyncCheckInTask=new CheckInTask();
					asyncCheckInTask
							.execute();

					if (APNMgr.INSTANCE
							.is3GNetwork(RootActivity.this)) {
						showAlertDialog();
					} else {
						asyncInitTask=new AppInitTask();
						asyncInitTask
								.execute();
					}
					firstLoad = false;
				}else {
					SCommon.INSTANCE.finishAppAlert(RootActivity.this, R.string.NoSDCardAlert);
				}
			}

		}

	}

	/** 显示警告框 */
	public void showAlertDialog() {
		// Both the button and cancelling start a new AppInitTask, so the warning delays
		// initialization rather than skipping it.
		new AlertDialog.Builder(RootActivity.this)
				.setMessage(R.string.win_worning)
				.setPositiveButton(
						R.string.DoSure,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								asyncInitTask=new AppInitTask();
								asyncInitTask
										.execute();
								dialog.dismiss();
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						asyncInitTask=new AppInitTask();
						asyncInitTask
								.execute();
						dialog.dismiss();
					}
				}).show();
	}

}
