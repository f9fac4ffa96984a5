// Stand-in for the icon-ad SDK's listener (an ad service, not rebuilt): callbacks that do nothing.
package jp.co.imobile.sdkads.android;

public class ImobileSdkAdListener {

	public void onAdReadyCompleted() {
	}

	public void onAdShowCompleted() {
	}

	public void onAdCliclkCompleted() {
	}

	public void onAdCloseCompleted() {
	}

	public void onFailed(FailNotificationReason reason) {
	}
}
