package com.torvira.comm.messagecenter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.torvira.api.bean.Message;
import com.torvira.artist.ApplicationContext;

import java.util.HashSet;
import java.util.Set;

/**
 * 消息管理器: fetches the app's messages from the server (I.0.7) every interval hours, asking for
 * those newer than the server's time of the last answer. New messages are kept under the app's
 * message type, notified when sending is on for that type and counted while unread. Its state
 * (last time, kept message ids, sending switch) lives in the "messagecenter"
 * preferences, so it survives a restart.
 */
public enum MessageManager {
	INSTANCE;

	private static final String PREFS = "messagecenter";
	private static final long HOUR = 60 * 60 * 1000L;

	private Parameter parameter;
	/** 本应用的消息类型 */
	private int msgType;
	private Handler handler;

	private final Runnable fetch = new Runnable() {
		@Override
		public void run() {
			new FetchTask().execute();
		}
	};

	/**
	 * 初始化并立即获取消息, 之后每 interval 小时获取一次. Called again, it replaces the settings
	 * and restarts the cycle.
	 */
	public void initialize(Context context, int appId, String apiId, String apiKey, String duId,
			int puId, int interval, int apiType, int notifIcon, Class<?> notifClass, int msgType,
			String processName) {
		parameter = new Parameter(context.getApplicationContext(), appId, apiId, apiKey, duId,
				puId, prefs().getString("lastTime", ""), interval, apiType, notifIcon, notifClass,
				processName);
		this.msgType = msgType;
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		handler.removeCallbacks(fetch);
		fetch.run();
	}

	/** 开启该类型消息的通知 */
	public void startSendNotif(int type) {
		prefs().edit().putBoolean("send_" + type, true).commit();
	}

	/** 该类型的未读消息数: nothing here reads a message, so every kept one counts */
	public int getNoneReadedMsgNum(int type) {
		return prefs().getStringSet("msgs_" + type, new HashSet<String>()).size();
	}

	private SharedPreferences prefs() {
		return ApplicationContext.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * Files the messages not kept yet under the app's message type and notifies them if sending is
	 * on for that type.
	 */
	private void keep(Message message) {
		SharedPreferences prefs = prefs();
		Set<String> ids = new HashSet<String>(prefs.getStringSet("msgs_" + msgType,
				new HashSet<String>()));
		boolean send = prefs.getBoolean("send_" + msgType, false);
		for (Message.Item item : message.getList()) {
			if (ids.add(String.valueOf(item.getId())) && send) {
				notify(item);
			}
		}
		prefs.edit().putStringSet("msgs_" + msgType, ids).putString("lastTime", message.getDatetime())
				.commit();
		parameter.setLastTime(message.getDatetime());
	}

	private void notify(Message.Item item) {
		Context context = parameter.getContext();
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(PREFS, context.getApplicationInfo()
					.loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId(PREFS);
		}
		Intent intent = new Intent(context, parameter.getNotifClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setSmallIcon(parameter.getNotiicon()).setContentTitle(item.getTitle())
				.setContentText(item.getContent()).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, intent,
						PendingIntent.FLAG_IMMUTABLE));
		nm.notify(item.getId(), builder.build());
	}

	private class FetchTask extends AsyncTask<Void, Void, Message> {
		@Override
		protected Message doInBackground(Void... params) {
			return ApplicationContext.getInstance().getApiManager()
					.getMessage(parameter.getDuId(), parameter.getPuId(), parameter.getAppId(),
							parameter.getLastTime());
		}

		@Override
		protected void onPostExecute(Message message) {
			// A server that did not answer is asked again next time from the same time.
			if (message != null && message.getList() != null) {
				keep(message);
			}
			handler.removeCallbacks(fetch);
			handler.postDelayed(fetch, parameter.getInterval() * HOUR);
		}
	}
}
