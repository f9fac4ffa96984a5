// Stand-in for the icon-ad SDK (an ad service, not rebuilt): it keeps each registered spot with
// its listener, and fetches and shows nothing.
package jp.co.imobile.sdkads.android;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImobileSdkAd {

	public static final Map<String, ImobileSdkAdListener> spots = new LinkedHashMap<String, ImobileSdkAdListener>();

	public static void registerSpot(Activity activity, String publisherId, String mediaId, String spotId) {
		spots.putIfAbsent(spotId, null);
	}

	public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
		spots.put(spotId, listener);
	}
}
