/*
 * A single tappable text opens ScanModeActivity and then shows an interstitial ad over it if one
 * has loaded. The ad is requested on create and again each time it is closed, so repeated taps can
 * each find a ready ad.
 */
package screen.mirroring.android.tv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class launcherscreen extends AppCompatActivity {

	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		TextView textview = (TextView) findViewById(R.id.textview);
		textview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent I = new Intent(launcherscreen.this,ScanModeActivity.class);
				startActivity(I);
				// The new activity starts before the ad is shown. If the first request has not yet
				// finished, the tap skips the ad.
				if(interstitialAd != null && interstitialAd.isLoaded()) {
					interstitialAd.show();			
				}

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
				// Requesting again on close replaces the ad that was just shown, since each loaded
				// interstitial is shown once.
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdLoaded() { }	
		});
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

}
