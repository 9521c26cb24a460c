/*
 * Robolectric tests for the connection mode picker and the progress screen it opens. A mode choice
 * is saved in the "MyPref" preferences under "ConMode" and shown by which radio drawable each
 * image was inflated from, read by radio. A "Flagcon" value of 1 turns the picker's OK from
 * starting the progress screen into setting a result and finishing.
 */
package screen.mirroring.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screen.mirroring.android.tv.StartTest.launch;
import static screen.mirroring.android.tv.StartTest.open;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ModePickerTest {
	static ScanModeActivity picker() {
		return open(launch(), R.id.textview, ScanModeActivity.class);
	}

	static int radio(Activity activity, int id) {
		// Reads the resource id the background drawable was loaded from, so the radio state is
		// checked without comparing bitmaps.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void eachModeIsStoredAndDrawnAsTheOnlyOneOn() {
		ScanModeActivity picker = picker();
		SharedPreferences prefs = picker.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

		picker.findViewById(R.id.lycon1).performClick();
		assertEquals("ip", prefs.getString("ConMode", null));
		assertEquals(R.mipmap.radio_on, radio(picker, R.id.imgcon1));
		assertEquals(R.mipmap.radio_off, radio(picker, R.id.imgcon2));

		picker.findViewById(R.id.lycon2).performClick();
		assertEquals("ir", prefs.getString("ConMode", null));
		assertEquals(R.mipmap.radio_off, radio(picker, R.id.imgcon1));
		assertEquals(R.mipmap.radio_on, radio(picker, R.id.imgcon2));
	}

	@Test
	public void okOpensProgressUnlessFlagAsksForAResultAndClose() {
		ScanModeActivity picker = picker();
		open(picker, R.id.lyok, AutomodeActivity.class);

		// commit writes at once, so the click on the next line already sees the flag.
		picker.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("Flagcon", 1).commit();
		picker.findViewById(R.id.lyok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertNull(shadowOf(picker).getNextStartedActivity());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void cancelAndBackImageCloseThePicker() {
		ScanModeActivity picker = picker();
		picker.findViewById(R.id.lycancel).performClick();
		assertTrue(picker.isFinishing());

		// A fresh picker is needed because the first one is already finishing.
		picker = picker();
		picker.findViewById(R.id.imgback).performClick();
		assertTrue(picker.isFinishing());
	}

	@Test
	public void progressTicksABoxAtEachQuarterThenShowsOk() {
		// While paused, frame callbacks run only as the loop below advances the main looper's
		// clock, so the bar moves in 20 ms steps.
		ShadowChoreographer.setPaused(true);
		AutomodeActivity progress = open(picker(), R.id.lyok, AutomodeActivity.class);
		ProgressBar bar = progress.findViewById(R.id.progressBar1);
		View ok = progress.findViewById(R.id.lyok);
		int[] boxes = {R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4};
		int[] quarters = {25, 50, 75, 99};

		Set<Integer> tickedCounts = new TreeSet<>();

		// A step of at most 20 s in 20 ms ticks; ending without all four boxes ticked leaves 4 out
		// of the counts and fails the final check.
		for (int ms = 0; ms < 20000; ms += 20) {
			int percent = bar.getProgress(), ticked = 0;
			for (int i = 0; i < boxes.length; i++) {
				boolean checked = ((CheckBox) progress.findViewById(boxes[i])).isChecked();
				ticked += checked ? 1 : 0;
				// At the quarter itself the bar's whole percent cannot tell whether it was passed.
				if (percent != quarters[i]) {
					// At 60%, boxes 1 and 2 must be ticked and boxes 3 and 4 must not; box 4 ticks
					// only above 99, that is at 100.
					assertEquals("box " + (i + 1) + " at " + percent + "%", percent > quarters[i], checked);
				}
			}
			assertEquals(ticked == 4, ok.getVisibility() == View.VISIBLE);
			tickedCounts.add(ticked);
			if (ticked == 4) {
				break;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// Seeing every count from 0 to 4 shows the boxes tick one per step, with none skipped
		// between two ticks.
		assertEquals(Set.of(0, 1, 2, 3, 4), tickedCounts);
	}

	@Test
	public void progressOkOpensInstructionsAndBackImageCloses() {
		AutomodeActivity progress = open(picker(), R.id.lyok, AutomodeActivity.class);
		open(progress, R.id.lyok, fnscreen.class);

		// The back image on the progress screen closes it even after it has opened the
		// instructions.
		progress.findViewById(R.id.imgback).performClick();
		assertTrue(progress.isFinishing());
	}
}
