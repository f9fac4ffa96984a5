// Stand-in for the icon-ad SDK's failure reasons (an ad service, not rebuilt).
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
	NETWORK, AD_NOT_READY, UNKNOWN
}
