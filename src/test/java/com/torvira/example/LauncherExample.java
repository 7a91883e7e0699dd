/*
 * Boots the whole app under Robolectric against the stub server and prints a trace of the screens
 * it goes through, instead of asserting. run() sets up a connected Wi-Fi network and a mounted SD
 * card, then opens the activity named by the launcher intent. Each later screen is the activity
 * the previous screen started, which waitForNextScreen takes from the application's shadow.
 * waitFor polls a condition while idling the main looper so that background results get delivered,
 * and it gives up without failing after about a minute.
 */
package com.torvira.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.torvira.api.bean.Photo;
import com.torvira.artist.ApplicationContext;
import com.torvira.artist.util.UiCommon;
import com.torvira.bytwo.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/**
 * The launcher example (not a test): starts the stub server, launches the app through the
 * manifest's launcher intent on a device with Wi-Fi and an SD card, lets its tasks run and
 * prints each screen it opens and what it shows. Run it with main() (see README.md).
 */
@RunWith(com.torvira.AppTestRunner.class)
public class LauncherExample {

	public static void main(String[] args) {
		// runClasses honours @RunWith, so the app test runner sets up the application just as it
		// does for the tests.
		Result result = JUnitCore.runClasses(LauncherExample.class);
		for (Failure failure : result.getFailures()) {
			System.out.println("FAILED: " + failure.getTrace());
		}
		// The exit status is non-zero when any failure was printed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * Initialised per test instance, after the runner has set up the application.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void run() throws Exception {
		StubServer.start();
		System.out.println("stub server at " + app.getString(R.string.api_server));
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The app sees a connected Wi-Fi network and mounted external storage before the launcher
		// starts.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity root = open(launcher);
		// The values printed next are read only after the launcher has started its next screen.
		Intent next = waitForNextScreen();
		System.out.println("  check-in done: update " + UiCommon.INSTANCE.getMupdateurl()
				+ ", ad text \"" + UiCommon.INSTANCE.getAdsName() + "\", artist "
				+ (UiCommon.INSTANCE.getArtistInfo() == null ? "none"
						: UiCommon.INSTANCE.getArtistInfo().getArtname()));

		Activity home = open(next);
		final GridView grid = home.findViewById(R.id.gdPic);
		// The grid gets its adapter only after the photo list arrives.
		waitFor(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return grid.getAdapter() != null;
			}
		});
		System.out.println("  title: " + ((TextView) home.findViewById(R.id.photoTitle)).getText());
		final ListAdapter photos = grid.getAdapter();
		// Waits until the cache holds a bitmap for every photo; if one never loads, waitFor runs
		// out and the photo is listed with the default-image note.
		waitFor(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				for (int i = 0; i < photos.getCount(); i++) {
					if (picture((Photo) photos.getItem(i)) == null) {
						return false;
					}
				}
				return true;
			}
		});
		System.out.println("  " + photos.getCount() + " photos of artist " + UiCommon.ARTIST_ID + ":");
		for (int i = 0; i < photos.getCount(); i++) {
			Photo photo = (Photo) photos.getItem(i);
			Bitmap bitmap = picture(photo);
			System.out.println("    " + photo.getVName() + "  " + photo.getPic_small_url()
					+ (bitmap == null ? "  (default image)" : "  (picture " + bitmap.getWidth() + "x"
							+ bitmap.getHeight() + ")"));
		}

		System.out.println("menu Help");
		// Choosing the Help menu item starts the help screen, which is opened like the others.
		shadowOf(home).clickMenuItem(R.id.toHelp);
		open(waitForNextScreen());
		// Only the first line of the help text is printed.
		System.out.println("  shows: " + app.getString(R.string.help_content).split("\n")[0] + " ...");
		root.finish();
	}

	private Bitmap picture(Photo photo) {
		// Looks up the cache by the photo's small-picture URL; null means the picture is not
		// loaded yet.
		return ApplicationContext.getInstance().getCacheManager().get(photo.getPic_small_url());
	}

	private Activity open(Intent intent) throws Exception {
		// The class is loaded by reflection from the intent's component, so the intent must name
		// an explicit component.
		String name = intent.getComponent().getClassName();
		System.out.println("screen " + name.substring(name.lastIndexOf('.') + 1));
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
				.setup().get();
		// Idles once more so that work posted during setup runs before the caller inspects the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private Intent waitForNextScreen() throws InterruptedException {
		waitFor(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return shadowOf(app).peekNextStartedActivity() != null;
			}
		});
		// Takes the intent off the queue so that the next wait sees only newer ones.
		return shadowOf(app).getNextStartedActivity();
	}

	/** Lets the app's background tasks run and hands their results to the main thread. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 600 rounds of 100 ms, about a minute; it returns quietly if the condition never
		// holds.
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
