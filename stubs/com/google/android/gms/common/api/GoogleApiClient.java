// Stand-in for the sign-in services' API client (not rebuilt): Launcher uses only the type.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
