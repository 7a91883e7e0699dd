/*
 * Drives BaseAdapter.handle with one PlatformInfo per network code against a single
 * AdNineSkyLayout in a Robolectric activity, then checks which view the layout holds. setUp starts
 * the stub server and calls tasksInline() before the activity is built. Each handle call is
 * followed by idle() before the layout is read. show() demands exactly one child, so every new
 * network must replace the earlier banner rather than sit beside it.
 */
package com.torvira.control;

import static com.torvira.artist.Device.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvira.control.adapters.BaseAdapter;
import com.torvira.control.obj.Platform;
import com.torvira.control.obj.PlatformInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Each network's banner in an AdNineSkyLayout. */
@RunWith(com.torvira.AppTestRunner.class)
public class AdBannerTest {
	private Activity activity;
	private AdNineSkyLayout layout;

	@Before
	public void setUp() {
		StubServer.start();
		tasksInline();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new AdNineSkyLayout(activity);
		activity.setContentView(layout);
	}

	/** Shows the platform's banner; it must be the layout's only view. */
	private View show(int platform) throws Exception {
		// Only the platform code changes between calls; the "1" and INTERVAL_30 are the same
		// everywhere in these tests.
		BaseAdapter.handle(activity, layout, new PlatformInfo(platform, "1", Platform.IntervalTime.INTERVAL_30));
		idle();
		// Exactly one child is required, so a second banner added next to the old one fails here.
		assertEquals(1, layout.getChildCount());
		return layout.getChildAt(0);
	}

	@Test
	public void eachNetworkReplacesTheBannerBeforeIt() throws Exception {
		assertTrue(show(Platform.GOOGLE_ADMOB) instanceof com.google.ads.AdView);
		assertTrue(show(Platform.SAGE) instanceof com.mobisage.android.ads.MobiSageView);
		assertTrue(show(Platform.ADPOWER) instanceof com.umessage.ads.AdView);
		assertTrue(show(Platform.TELE) instanceof com.wooboo.adlib_android.WoobooAdView);
		// The layout's own network answers with a ViewGroup whose first child is the image and
		// whose second child is the text.
		ViewGroup own = (ViewGroup) show(Platform.ADNINESKY);
		assertTrue(own.getChildAt(0) instanceof RemoteImageView);
		// position 1 for app 105: the first advert of data.json that is not this app's own
		assertEquals("周子航", ((TextView) own.getChildAt(1)).getText().toString());
	}

	@Test
	public void anAdvertComingAfterFinishIsNotShown() throws Exception {
		// No idle() follows this call, so the own-network request is still pending when show()
		// puts the TELE banner in; the assertion shows that its later result does not displace
		// that banner.
		BaseAdapter.handle(activity, layout, new PlatformInfo(Platform.ADNINESKY, "1", Platform.IntervalTime.INTERVAL_30));
		assertTrue(show(Platform.TELE) instanceof com.wooboo.adlib_android.WoobooAdView);
	}

	@Test
	public void admogoAndUnknownCodesThrowAndKeepTheBanner() throws Exception {
		View banner = show(Platform.GOOGLE_ADMOB);
		// 99 is a code that no network has; ADMOGO is refused with the same message.
		for (int code : new int[] { Platform.ADMOGO, 99 }) {
			try {
				BaseAdapter.handle(activity, layout, new PlatformInfo(code, "1", Platform.IntervalTime.INTERVAL_30));
				fail();
			} catch (Exception e) {
				assertEquals("Invalid view", e.getMessage());
			}
			// After each refused code the earlier banner must remain, as the same instance and not
			// a rebuilt one.
			assertEquals(1, layout.getChildCount());
			assertSame(banner, layout.getChildAt(0));
		}
	}
}
