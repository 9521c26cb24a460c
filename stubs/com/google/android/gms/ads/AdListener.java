// Stand-in for the ad SDK's AdListener: the callbacks that the activities override.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** The request got no ad. */
	public void onAdFailedToLoad(int errorCode) {
	}

	/** The ad was closed. */
	public void onAdClosed() {
	}

	/** The ad was loaded. */
	public void onAdLoaded() {
	}
}
