// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it contacts nothing.
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing that the stand-in reads. */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		/**
		 * Ignores the ID here; the real builder records it, so that device is served test ads.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
