// Stand-in for the ads SDK's full-screen ad (an ad service, not rebuilt): a loaded ad is shown
// and closed at once, so it is no longer loaded and the listener hears that it closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	AdListener listener;
	boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	/**
	 * Marks the ad loaded at once, whereas the real ad loads over the network and reports through
	 * onAdLoaded later.
	 */
	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Closes at once and calls onAdClosed inside show, so a listener that loads again runs before
	 * show returns; the real ad stays open until the user closes it.
	 */
	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
