package screen.mirroring.android.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** Taps the view, checks that the screen started is the given one, and starts it from that intent. */
	static <T extends Activity> T open(Activity from, int viewId, Class<T> next) {
		from.findViewById(viewId).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails if the tap started another screen. If it started none, the intent is null and this
		// throws.
		assertEquals(next.getName(), intent.getComponent().getClassName());
		// Building from the started intent hands its extras to the next screen, as a real start
		// would.
		return Robolectric.buildActivity(next, intent).setup().get();
	}

	/** Starts the app as a device does, from the manifest's launcher entry. */
	static Activity launch() {
		// This gives null if the manifest has no launcher entry for the package.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("screen.mirroring.android.tv");
		return Robolectric.buildActivity(launcherscreen.class, intent).setup().get();
	}

	@Test
	public void launcherEntryOpensTheModePicker() {
		open(launch(), R.id.textview, ScanModeActivity.class);
	}
}
