// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it contacts nothing.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad. A load reports itself loaded; show() shows nothing and closes at once. */
public class InterstitialAd {

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Closes at once without showing anything; the real ad first shows full screen until the user
	 * closes it.
	 */
	public void show() {
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
