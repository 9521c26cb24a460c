/*
 * Shows the guidance layout and requests one interstitial ad when created. On back, the ad is
 * shown if it has loaded, then the activity closes. The listener is empty, so the ad is not
 * requested again after it closes.
 */
package screen.mirroring.android.tv;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Guidancescreen extends Activity {
	private InterstitialAd interstitialAd;

	@Override
	public void onBackPressed() 
	{
		// show() runs before super.onBackPressed() finishes the activity.
		if(interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();			
		}

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guidance);


		MobileAds.initialize(this.getApplicationContext(),getResources().getString(R.string.main));


		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.unit));

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdLoaded() { }	
		});
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}


}
