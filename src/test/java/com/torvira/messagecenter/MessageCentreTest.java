/*
 * Checks the message centre's unread badge and notifications against the stub server's message
 * list. setUp keeps the full list and then serves only the entries whose appid is 105. tearDown
 * puts the full list back, because the server's data outlives each test. The tests expect launch()
 * to notify and count, a boot broadcast to count without notifying, and an hour of main-looper
 * time to bring a further fetch.
 */
package com.torvira.messagecenter;

import static com.torvira.artist.Device.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torvira.artist.activity.RootActivity;
import com.torvira.artist.widget.BottomBarView;
import com.torvira.bytwo.R;
import com.torvira.comm.messagecenter.MessageManager;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.StubServer;

/** The message centre, started by the launcher and by the boot broadcast. */
@RunWith(com.torvira.AppTestRunner.class)
public class MessageCentreTest {

	private JSONArray all;

	@Before
	public void setUp() throws Exception {
		tasksInline();
		sdCard();
		// all keeps the server's original array so that tearDown can restore it.
		all = StubServer.start().data.getJSONArray("messages");
		serve(own());
	}

	@After
	public void tearDown() throws Exception {
		serve(all);
	}

	private static void serve(JSONArray messages) throws Exception {
		StubServer.start().data.put("messages", messages);
	}

	/** This app's own two messages of data.json (ids 1 and 3). */
	private JSONArray own() throws Exception {
		JSONArray two = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			// Entries of other apps are left out, so the expected counts cover only this app's
			// messages.
			if (all.getJSONObject(i).getInt("appid") == 105) {
				two.put(all.get(i));
			}
		}
		return two;
	}

	/** The count the bottom bar shows, or "hidden". */
	private static String badge() {
		// A new bar is built on each call, and the count text is read only when the message area
		// is visible.
		BottomBarView bar = new BottomBarView(app());
		return bar.findViewById(R.id.moreMsgLay).getVisibility() != View.VISIBLE ? "hidden"
				: ((TextView) bar.findViewById(R.id.message_count_ts)).getText().toString();
	}

	private static ShadowNotificationManager notes() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static void boot() {
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
	}

	private static void nextInterval() {
		// Moves the main looper's clock forward by an hour, so delayed tasks that fall due in that
		// time run.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.HOURS);
	}

	@Test
	public void startNotifiesAndCountsEachMessageOnce() throws Exception {
		launch();
		assertEquals("2", badge());
		assertEquals(2, notes().size());
		// Looks up the notification posted under id 3, which matches that message's id.
		Notification n = notes().getNotification(3);
		assertEquals("演唱会门票", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(R.drawable.icon_25, n.getSmallIcon().getResId());
		assertEquals(RootActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// Message id 9 is added after launch; the next interval must raise the badge and the
		// notifications by exactly one each, so the earlier two are not repeated.
		StubServer.start().data.getJSONArray("messages").put(new JSONObject().put("id", 9)
				.put("appid", 105).put("title", "新歌").put("content", "新歌上线")
				.put("datetime", "2012-08-01 08:00:00"));
		nextInterval();
		assertEquals("3", badge());
		assertEquals(3, notes().size());
	}

	@Test
	public void bootCountsWithoutNotifying() {
		boot();
		assertEquals("2", badge());
		assertEquals(0, notes().size());
	}

	@Test
	public void withoutServerOrMessagesTheBadgeIsHiddenUntilAFetchBringsSome() throws Exception {
		// With the server stopped, the boot fetch gets nothing and the badge stays hidden; the
		// finally block serves an empty list, which also starts the server again.
		StubServer.stop();
		try {
			boot();
			assertEquals("hidden", badge());
		} finally {
			serve(new JSONArray());
		}
		nextInterval();
		// An empty list also leaves the badge hidden.
		assertEquals("hidden", badge());
		serve(own());
		nextInterval();
		assertEquals("2", badge());
	}
}
