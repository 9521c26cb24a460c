// Stand-in for the ad SDK's AdRequest: a request carries nothing, as no ad service answers it.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
