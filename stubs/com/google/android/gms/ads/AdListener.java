// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it contacts nothing.
package com.google.android.gms.ads;

/** Told of an ad's events; the app overrides the ones it wants. */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
