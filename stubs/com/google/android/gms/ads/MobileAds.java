// Stand-in for the mobile ads SDK's entry point (an ad service, not rebuilt): nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	/**
	 * Does nothing here, whereas the real call starts the ads SDK.
	 */
	public static void initialize(Context context, String applicationId) {
	}
}
