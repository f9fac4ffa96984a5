// Stand-in for the mobile ads SDK's entry point (an ad service, not rebuilt): it keeps the app id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	static String appId;

	public static void initialize(Context context, String applicationId) {
		appId = applicationId;
	}
}
