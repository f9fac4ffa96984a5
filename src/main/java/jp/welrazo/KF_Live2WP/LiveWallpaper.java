// Stands in for the live wallpaper whose Live2D drawing is a renderer, not rebuilt here: the
// service and the values that Launcher sets for it, drawn by the framework's plain Engine.
package jp.welrazo.KF_Live2WP;

import android.service.wallpaper.WallpaperService;

/**
 * tr_wp is static, so Launcher can write the placement before any wallpaper engine exists.
 */
public class LiveWallpaper extends WallpaperService {

	// The character's placement: [0] scale, [5] its copy, [12] x offset, [13] y offset.
	static float[] tr_wp = new float[14];

	@Override
	public Engine onCreateEngine() {
		// This returns the framework's base Engine, which draws nothing of its own; the tests only
		// need the service to resolve.
		return new Engine();
	}
}
