// Stand-in for the ads SDK's banner view (an ad service, not rebuilt): a plain view that the
// layouts show as a solid area, fetching nothing, and that keeps its request and state.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdRequest request;
	public boolean paused;
	public boolean destroyed;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only keeps the request for tests to check, whereas the real banner fetches and shows an ad.
	 */
	public void loadAd(AdRequest adRequest) {
		request = adRequest;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	/**
	 * Only sets a flag, whereas the real view releases its ad resources.
	 */
	public void destroy() {
		destroyed = true;
	}
}
