/*
 * Runs a timed progress screen: a ten-second animation drives the progress bar from 0 to 100,
 * ticks four check boxes as quarter marks are passed and reveals the OK layout at the end. Tapping
 * OK opens fnscreen and then shows an interstitial ad if one has finished loading, while the back
 * image just closes the screen. The ad is requested in onCreate and requested again each time it
 * is closed, so a later tap can find a ready ad.
 */
package screen.mirroring.android.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AutomodeActivity extends Activity {
	CheckBox firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox;
	TextView okText;
	LinearLayout okLayout;
	private InterstitialAd interstitialAd;

	/**
	 * Animation subclass used as a timer: the system calls applyTransformation on each frame with
	 * interpolatedTime running from 0 to 1, and the value is spread linearly between startValue
	 * and endValue.
	 */
	public class ProgressAnimation extends Animation {
		private ProgressBar progressBar;
		private float startValue;
		private float endValue;

		public ProgressAnimation(ProgressBar progressBar, float startValue,
				float endValue) {
			this.progressBar = progressBar;
			this.startValue = startValue;
			this.endValue = endValue;
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation transformation) {
			super.applyTransformation(interpolatedTime, transformation);
			// Example with start 0 and end 100: an interpolatedTime of 0.3 gives 30, so the bar
			// shows 30 and the branch for values over 25 ticks the first box.
			float value = startValue + (endValue - startValue)
					* interpolatedTime;

			progressBar.setProgress((int) value);
			// Tick one check box per quarter of progress; show the OK button at the end
			if (value > 99) {

				// Only one branch runs per frame, and nothing unchecks a box. With an end of 100,
				// this branch is reached once the value passes 99, near or at the final frame
				// where interpolatedTime is 1.
				fourthCheckBox.setChecked(true);
				okLayout.setVisibility(View.VISIBLE);
			} else if (value > 75) {
				thirdCheckBox.setChecked(true);
			} else if (value > 50) {
				secondCheckBox.setChecked(true);
			} else if (value > 25) {
				firstCheckBox.setChecked(true);
			}
		}
	}

	/**
	 * The check boxes and okLayout must be assigned before the animation starts, because
	 * applyTransformation reads these fields on every frame.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.automodeactivity);

		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		firstCheckBox = (CheckBox) findViewById(R.id.checkBox1);
		secondCheckBox = (CheckBox) findViewById(R.id.checkBox2);
		thirdCheckBox = (CheckBox) findViewById(R.id.checkBox3);
		fourthCheckBox = (CheckBox) findViewById(R.id.checkBox4);

		ImageView backImage = (ImageView) findViewById(R.id.imgback);
		okText = (TextView) findViewById(R.id.txtOk);
		okLayout = (LinearLayout) findViewById(R.id.lyok);
		okLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The next activity starts first, and the ad is then shown over it. The null and
				// isLoaded checks skip the ad when it is not yet ready.
				Intent i = new Intent(AutomodeActivity.this, fnscreen.class);
				startActivity(i);
				if(interstitialAd != null && interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});
		backImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// A duration of 10000 ms means about 10 seconds to go from 0 to 100.
		ProgressAnimation animation = new ProgressAnimation(progressBar, 0, 100);
		animation.setDuration(10000);
		progressBar.startAnimation(animation);

		MobileAds.initialize(this.getApplicationContext(),getResources().getString(R.string.main));


		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.unit));

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdClosed() {
				// Requesting a new ad after each close gives the next OK tap an ad to show.
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdLoaded() { }	
		});
		// The first request is asynchronous, so isLoaded stays false until it completes, and
		// earlier taps go ahead without an ad.
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
