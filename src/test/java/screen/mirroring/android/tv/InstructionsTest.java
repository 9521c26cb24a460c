/*
 * Robolectric tests that reach the instruction screen by tapping OK on the mode picker and then on
 * the progress screen, and check its step text, its start button's chain of fallbacks, the rating
 * prompt, the guide page and the exit prompt. Fallbacks are exposed by turning on activity checks,
 * so that a start fails unless an activity added through handle matches the intent. Dialog buttons
 * are pressed through click, which runs the main looper's queue so the button's work happens
 * before the next assertion.
 */
package screen.mirroring.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screen.mirroring.android.tv.StartTest.open;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {
	/**
	 * Each open asserts which activity the tap started before building it, so a wrong screen fails
	 * here rather than in the test.
	 */
	static fnscreen instructions() {
		AutomodeActivity progress = open(ModePickerTest.picker(), R.id.lyok, AutomodeActivity.class);
		return open(progress, R.id.lyok, fnscreen.class);
	}

	static String text(fnscreen screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Adds an activity that handles what the filter matches. */
	static void handle(IntentFilter filter) {
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		// The action doubles as the class name, so each filter gets its own component in a package
		// named "handler".
		ComponentName handler = new ComponentName("handler", filter.getAction(0));
		shadowOf(packages).addActivityIfNotPresent(handler);
		// Implicit starts only resolve filters that declare the default category, so without it
		// the added activity would never match.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(packages).addIntentFilterForActivity(handler, filter);
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// The dialog routes the button press through a message on the main looper, so the listener
		// and any start it makes happen only once the queue is idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsTheThreeSteps() {
		fnscreen screen = instructions();
		assertEquals("Steps :", text(screen, R.id.modelName));
		assertEquals("1. TV and Mobile should be on same wifi network", text(screen, R.id.productName));
		assertEquals("2. MiracastDisplay should be enabled on the TV", text(screen, R.id.osVersionName));
		assertEquals("3. Click 'start' and make sure wireless display option is enabled",
				text(screen, R.id.versionSDKVersion));
	}

	@Test
	public void startSwitchesWifiOnAndOpensWirelessDisplaySettings() {
		fnscreen screen = instructions();
		WifiManager wifi = (WifiManager) screen.getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi is switched off first so the assertion after the tap shows that start is what
		// switched it on.
		wifi.setWifiEnabled(false);

		screen.findViewById(R.id.widiBtn).performClick();

		assertTrue(wifi.isWifiEnabled());
		assertEquals("android.settings.WIFI_DISPLAY_SETTINGS",
				shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void startFallsBackToSamsungPickerThenCastSettingsThenAToast() {
		fnscreen screen = instructions();
		// With checks on and nothing yet handling the Wi-Fi display settings action, every tap in
		// this test passes over it; with no handler at all, no start is recorded and the toast
		// shows instead.
		shadowOf(screen.getApplication()).checkActivities(true);
		screen.findViewById(R.id.widiBtn).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());

		handle(new IntentFilter("android.settings.CAST_SETTINGS"));
		screen.findViewById(R.id.widiBtn).performClick();
		assertEquals("android.settings.CAST_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());

		// Once both handlers exist the picker action is started rather than cast settings, which
		// shows it is tried first.
		handle(new IntentFilter("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"));
		screen.findViewById(R.id.widiBtn).performClick();
		assertEquals("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG",
				shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void everyFifthLaunchAsksForARatingThatOpensTheStore() {
		Application app = RuntimeEnvironment.getApplication();
		// The first trip moves the stored count from 4 to 5 with no prompt; the second moves it
		// from 5 to 6 and shows one.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("counter", 4).commit();
		instructions();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		fnscreen screen = instructions();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please rate", shadowOf(prompt).getTitle().toString());
		assertEquals(6, PreferenceManager.getDefaultSharedPreferences(app).getInt("counter", 0));

		click(prompt, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("market://details?id=screen.mirroring.android.tv",
				shadowOf(screen).getNextStartedActivity().getDataString());

		// With checks on and only an http view handler added, the store-scheme intent fails and
		// the web address is started instead.
		shadowOf(app).checkActivities(true);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addDataScheme("http");
		handle(web);
		click(prompt, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("http://play.google.com/store/apps/details?id=screen.mirroring.android.tv",
				shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void guideOpensTheGuidancePageWhichBackCloses() {
		Guidancescreen guidance = open(instructions(), R.id.guideBtn, Guidancescreen.class);
		ViewGroup content = guidance.findViewById(android.R.id.content);
		assertEquals(guidance.getString(R.string.guidance),
				((TextView) content.getChildAt(0)).getText().toString());

		guidance.onBackPressed();
		assertTrue(guidance.isFinishing());
	}

	@Test
	public void backAsksBeforeClosing() {
		fnscreen screen = instructions();
		// The exit prompt is posted with a delay, so none exists until the clock moves 250 ms.
		screen.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Exit?", shadowOf(exit).getMessage().toString());
		assertFalse(screen.isFinishing());

		click(exit, AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}
}
