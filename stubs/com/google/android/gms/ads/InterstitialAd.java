// Stand-in for the ad SDK's InterstitialAd: there is no ad service here, so no ad is ever ready
// and every load tells the listener that it failed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	/** The code a load failure reports: the service had no ad to give. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			// Fails within the call, unlike the SDK's later callback.
			listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
		}
	}

	/** Whether an ad is loaded and ready to show. */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
