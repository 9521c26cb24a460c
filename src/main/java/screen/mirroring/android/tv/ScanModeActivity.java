/*
 * Lets the user pick one of two connection modes, stored as "ip" or "ir" under modeKey in the
 * private "MyPref" preferences file. Each choice swaps the two radio images and commits right
 * away. OK either returns RESULT_OK to the caller and closes, depending on the int under flagKey,
 * or opens AutomodeActivity and shows an interstitial if one has loaded. Cancel and back only
 * close the screen. The ad is requested on create and again after each close.
 */
package screen.mirroring.android.tv;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ScanModeActivity extends Activity {

	/**
	 * Preference key whose value is "ip" or "ir", written only when one of the two rows is tapped.
	 */
	public static String modeKey="ConMode";
	/**
	 * When this int is 1, OK reports RESULT_OK and closes instead of opening AutomodeActivity. Missing reads
	 * as 0.
	 */
	public static String flagKey="Flagcon";
	public static String prefsName="MyPref";
	LinearLayout firstLayout, secondLayout;
	LinearLayout okLayout;
	LinearLayout cancelLayout;
	SharedPreferences.Editor editor;
	SharedPreferences prefs ;
	private InterstitialAd interstitialAd;

	ImageView firstRadio, secondRadio, backImage;

	/**
	 * Only changes the two background images and keeps no state. The click handlers write the
	 * matching preference themselves.
	 */
	public void setRadio(ImageView selected, ImageView unselected)
	{
		selected.setBackgroundResource(R.mipmap.radio_on);
		unselected.setBackgroundResource(R.mipmap.radio_off);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scann_mode);
		// The editor and the reader use the same file, so choices are visible immediately.
		editor = getSharedPreferences(prefsName,
				MODE_PRIVATE).edit();
		prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

		firstLayout = (LinearLayout)findViewById(R.id.lycon1);
		secondLayout = (LinearLayout)findViewById(R.id.lycon2);
		okLayout = (LinearLayout)findViewById(R.id.lyok);
		cancelLayout=(LinearLayout)findViewById(R.id.lycancel);

		firstRadio = (ImageView)findViewById(R.id.imgcon1);
		secondRadio = (ImageView)findViewById(R.id.imgcon2);
		backImage = (ImageView)findViewById(R.id.imgback);

		firstLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setRadio(firstRadio, secondRadio);
				// commit() writes synchronously. If neither row is tapped, whatever value modeKey
				// already holds is left unchanged.
				editor.putString(modeKey, "ip");
				editor.commit();
			}
		});

		secondLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setRadio(secondRadio, firstRadio);
				editor.putString(modeKey, "ir");
				editor.commit();
			}
		});

		okLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The flag is read at click time rather than in onCreate, so it reflects the
				// stored value at the moment OK is pressed.
				if(prefs.getInt(flagKey, 0)==1)
				{
					// The result with an empty Intent reaches the caller only if this screen was
					// started for a result.
					setResult(RESULT_OK, new Intent());
					finish();
				}
				else
				{
					Intent i = new Intent(ScanModeActivity.this, AutomodeActivity.class);
					startActivity(i);
					if(interstitialAd != null && interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
				}
			}
		});

		// Cancel sets no result, so a caller waiting for one receives RESULT_CANCELED, which is
		// the platform default.
		cancelLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				finish();
			}
		});

		backImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		MobileAds.initialize(this.getApplicationContext(),getResources().getString(R.string.main));


		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.unit));

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdClosed() {
				// Requesting a new ad after each close lets a later OK tap show an ad again.
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdLoaded() { }	
		});
		interstitialAd.loadAd(new AdRequest.Builder().build());

	}
}
