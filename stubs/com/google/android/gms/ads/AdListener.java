// Stand-in for the ads SDK's listener (an ad service, not rebuilt): callbacks that do nothing.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdClosed() {
	}
}
