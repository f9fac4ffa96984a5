// Stands in for the Live2D model manager of the wallpaper, a renderer not rebuilt here: it keeps
// only the flag with which Launcher asks the wallpaper to reload its settings.
package jp.welrazo.KF_Live2WP;

public class LAppLive2DManager_WP {

	/**
	 * Static and package-private: Launcher sets it, while the tests clear and read it directly.
	 */
	static boolean reloadFlg;
}
