package jp.welrazo.KF_Live2WP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;

import java.util.List;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * The store that Launcher reads and writes. Tests seed it before start and read it after
	 * acting, so they pass only if Launcher uses this same file name.
	 */
	SharedPreferences prefs;

	@Before
	public void setUp() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("preferenceTest", Context.MODE_PRIVATE);
		ImobileSdkAd.spots.clear();
		// Also static, so it is cleared to make a test see only the reloads asked for during its
		// own run.
		LAppLive2DManager_WP.reloadFlg = false;
	}

	/**
	 * Kept so tests can drive later lifecycle steps of the same activity: pause, resume,
	 * userLeaving and destroy.
	 */
	ActivityController<Launcher> controller;

	// onStart fills the spinners twice; the host's spinner calls the listener of the first fill
	// at once on the second, which a device does not, so the toasts of the start are dropped.
	Launcher start() {
		// setup runs create, start, postCreate, resume and visible, so the layout, spinners and
		// ads exist before the looper is drained.
		controller = Robolectric.buildActivity(Launcher.class).setup();
		// This must run before the reset below, or the toasts from the spinners' posted first
		// calls would arrive after it and survive it.
		idle();
		ShadowToast.reset();
		return controller.get();
	}

	static void idle() {
		// In Robolectric's paused looper mode, posted work waits until it is drained here, so
		// every helper calls this before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Spinner spinner(Launcher launcher, int id) {
		return launcher.findViewById(id);
	}

	void choose(Launcher launcher, int id, int position) {
		// The selection listener is reached through the looper after layout, so the saved choice
		// and its toast exist only after the idle below.
		spinner(launcher, id).setSelection(position);
		idle();
	}

	static void back(Launcher launcher) {
		// Only ACTION_DOWN is sent and no ACTION_UP follows, so only handling of the down event
		// can respond.
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	static void click(Launcher launcher, int id) {
		// performClick calls the click listener at once; the idle then runs whatever that listener
		// posted.
		launcher.findViewById(id).performClick();
		idle();
	}

	// Job 1, on a phone with nothing saved.
	@Test
	public void opensOnPhoneWithDefaults() {
		Launcher launcher = start();
		assertEquals(R.layout.launcher, launcher.screenId);
		// The default of true makes this fail unless Launcher has stored false for a phone-sized
		// screen.
		assertFalse(prefs.getBoolean("Tablet", true));
		assertEquals(0, spinner(launcher, R.id.spinner1).getSelectedItemPosition());
		assertEquals(0, spinner(launcher, R.id.spinner5).getSelectedItemPosition());
		assertEquals("NORMAL", spinner(launcher, R.id.spinner3).getSelectedItem());
		assertEquals("４", spinner(launcher, R.id.spinner4).getSelectedItem());
		assertTrue(launcher.minterstitialAd.isLoaded());
		// A phone has exactly one icon-ad spot; an upright tablet adds a second one (see
		// opensOnTabletUpright).
		assertEquals(1, ImobileSdkAd.spots.size());
		assertNotNull(ImobileSdkAd.spots.get("YOUR_SPOT_ID"));
	}

	// Job 1: the controls show saved labels in either language; unknown labels fall back.
	@Test
	public void savedLabelsMapToPositions() {
		// Japanese labels are saved, yet the English-locale spinners select the matching English
		// items, so saved text is matched in either language.
		prefs.edit().putString("list_chr", "サーバル＆かばん").putString("list_temp", "非表示")
				.putString("list_size", "LOW").putString("list_key", "６ (よりスムーズ)")
				.putBoolean("KEY_1", false).putBoolean("KEY_2", false).commit();
		Launcher launcher = start();
		assertEquals("Serval with Kaban", spinner(launcher, R.id.spinner1).getSelectedItem());
		assertEquals("Hide", spinner(launcher, R.id.spinner5).getSelectedItem());
		assertEquals("LOW", spinner(launcher, R.id.spinner3).getSelectedItem());
		assertEquals("６ (Smoother)", spinner(launcher, R.id.spinner4).getSelectedItem());
		assertFalse(((CheckBox) launcher.findViewById(R.id.BatterySaving)).isChecked());
		assertFalse(((CheckBox) launcher.findViewById(R.id.checkbox1)).isChecked());
		// The first activity is finished before a second one starts on the rewritten store.
		controller.pause().stop().destroy();

		// Labels in neither language trigger each spinner's fallback.
		prefs.edit().putString("list_chr", "x").putString("list_temp", "x").putString("list_size", "x")
				.putString("list_key", "x").commit();
		launcher = start();
		assertEquals(0, spinner(launcher, R.id.spinner1).getSelectedItemPosition());
		assertEquals(0, spinner(launcher, R.id.spinner5).getSelectedItemPosition());
		// An unknown label falls back to HIGH, not the NORMAL that an empty store gives, so the
		// fallback and the default are separate paths.
		assertEquals("HIGH", spinner(launcher, R.id.spinner3).getSelectedItem());
		assertEquals(4, spinner(launcher, R.id.spinner4).getSelectedItemPosition());
	}

	// Job 2.
	@Test
	public void choosesCharacter() {
		Launcher launcher = start();
		// start has already raised the flag through the automatic first calls (see
		// choosesClockDisplay), so it is cleared to show that this choice alone sets it.
		LAppLive2DManager_WP.reloadFlg = false;
		assertEquals(2, spinner(launcher, R.id.spinner1).getCount());
		choose(launcher, R.id.spinner1, 1);
		assertEquals("Serval with Kaban", prefs.getString("list_chr", null));
		assertEquals("Display character set to 「Serval with Kaban」.", ShadowToast.getTextOfLatestToast());
		assertTrue(LAppLive2DManager_WP.reloadFlg);
	}

	// Job 3; the clock spinner asks for a reload even on its automatic first call.
	@Test
	public void choosesClockDisplay() {
		Launcher launcher = start();
		// Nothing has reset the flag since setUp, so only the start's automatic calls can have
		// raised it.
		assertTrue(LAppLive2DManager_WP.reloadFlg);
		choose(launcher, R.id.spinner5, 1);
		assertEquals("Hide", prefs.getString("list_temp", null));
		assertEquals("Clock info display set to 「Hide」.", ShadowToast.getTextOfLatestToast());
	}

	// Job 4.
	@Test
	public void choosesResolution() {
		Launcher launcher = start();
		// Position 0 is HIGH rather than the NORMAL a phone starts on, so the saved HIGH can only
		// come from this choice.
		choose(launcher, R.id.spinner3, 0);
		assertEquals("HIGH", prefs.getString("list_size", null));
		assertEquals("Character image resorution is set to 「HIGH」.", ShadowToast.getTextOfLatestToast());
	}

	// Job 5: the array's order is the order of Launcher's if-chain.
	@Test
	public void choosesRefreshInterval() {
		Launcher launcher = start();
		Spinner interval = spinner(launcher, R.id.spinner4);
		assertEquals(7, interval.getCount());
		choose(launcher, R.id.spinner4, 6);
		assertEquals("６ (Smoother)", prefs.getString("list_key", null));
		assertEquals("Screen rewrite interval is set to 「６ (Smoother)」.", ShadowToast.getTextOfLatestToast());
		// Each label is saved in turn and read back by MenuSpinner, which must give its own index.
		// For example, label 6, "６ (Smoother)", must give 6, so reordering either the array or the
		// chain breaks this loop.
		for (int i = 0; i < 7; i++) {
			prefs.edit().putString("list_key", interval.getItemAtPosition(i).toString()).commit();
			// Called directly, without a restart, so list_key is set only by re-reading the saved
			// preference.
			launcher.MenuSpinner();
			assertEquals(i, Launcher.list_key);
		}
	}

	// Jobs 6 and 7.
	@Test
	public void togglesCheckboxes() {
		Launcher launcher = start();
		LAppLive2DManager_WP.reloadFlg = false;
		// With nothing saved, both boxes start checked, so one click stores false and shows the
		// "disable" toast.
		click(launcher, R.id.BatterySaving);
		assertFalse(prefs.getBoolean("KEY_1", true));
		assertEquals("Autostop Mode disable.", ShadowToast.getTextOfLatestToast());
		// An autostop change asks for no reload, while the two-tap change below does.
		assertFalse(LAppLive2DManager_WP.reloadFlg);
		click(launcher, R.id.checkbox1);
		assertFalse(prefs.getBoolean("KEY_2", true));
		assertEquals("2tap action disable.", ShadowToast.getTextOfLatestToast());
		assertTrue(LAppLive2DManager_WP.reloadFlg);
	}

	// Job 8.
	@Test
	public void resetsPosition() {
		prefs.edit().putFloat("Scale_tate", 2f).putFloat("TranceX", 5f).putFloat("TranceY", 6f).commit();
		// Set beforehand so the reset has to overwrite both the array and the stored values.
		LiveWallpaper.tr_wp[12] = 5f;
		Launcher launcher = start();
		click(launcher, R.id.reset);
		// A reset means scale 1 in both scale slots and offsets of 0, written to both the array
		// and the store.
		assertEquals(1f, LiveWallpaper.tr_wp[0], 0f);
		assertEquals(1f, LiveWallpaper.tr_wp[5], 0f);
		assertEquals(0f, LiveWallpaper.tr_wp[12], 0f);
		assertEquals(0f, LiveWallpaper.tr_wp[13], 0f);
		assertEquals(1f, prefs.getFloat("Scale_tate", 0f), 0f);
		assertEquals(0f, prefs.getFloat("TranceX", 1f), 0f);
		assertEquals(0f, prefs.getFloat("TranceY", 1f), 0f);
		assertEquals("Reset display position", ShadowToast.getTextOfLatestToast());
	}

	// Job 9.
	@Test
	public void previewsLiveWallpaper() {
		// The stored placement is copied into tr_wp before the preview: Scale_tate goes to slots 0
		// and 5, TranceX to 12 and TranceY to 13.
		prefs.edit().putFloat("Scale_tate", 1.5f).putFloat("TranceX", 3f).putFloat("TranceY", -2f).commit();
		Launcher launcher = start();
		click(launcher, R.id.preview);
		assertEquals(1.5f, LiveWallpaper.tr_wp[0], 0f);
		assertEquals(1.5f, LiveWallpaper.tr_wp[5], 0f);
		assertEquals(3f, LiveWallpaper.tr_wp[12], 0f);
		assertEquals(-2f, LiveWallpaper.tr_wp[13], 0f);
		// This takes the next intent Launcher started, or null if it started none.
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
		ComponentName component = intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
		assertEquals(new ComponentName(launcher, LiveWallpaper.class), component);
		assertEquals("Display preview Live Wallpaper.", ShadowToast.getTextOfLatestToast());

		// Resolves the named component as a wallpaper service through the manifest: exactly one
		// match, guarded by the bind permission and carrying its wallpaper XML, which the system
		// needs to list and bind it.
		Intent service = new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(component);
		List<ResolveInfo> found = launcher.getPackageManager().queryIntentServices(service, PackageManager.GET_META_DATA);
		assertEquals(1, found.size());
		assertEquals("android.permission.BIND_WALLPAPER", found.get(0).serviceInfo.permission);
		assertEquals(R.xml.wallpaper, found.get(0).serviceInfo.metaData.getInt(WallpaperService.SERVICE_META_DATA));
	}

	// Job 10: the help button, its back button, and the back key on the help screen; the
	// rebuilt banner is loaded, and the rebuilt spinners' automatic first calls show no toast,
	// a user's change does.
	@Test
	public void helpScreenAndBack() {
		// LOW is saved so that the rebuilt settings screen has to restore it from the store.
		prefs.edit().putString("list_size", "LOW").commit();
		Launcher launcher = start();
		click(launcher, R.id.help);
		assertNotNull(launcher.findViewById(R.id.help_text));
		// spinner1 has gone, so the help screen replaces the whole content view rather than
		// covering it.
		assertNull(launcher.findViewById(R.id.spinner1));
		click(launcher, R.id.help_back);
		assertEquals("LOW", spinner(launcher, R.id.spinner3).getSelectedItem());
		// Coming back inflates a new AdView, so a non-null request shows the banner was loaded
		// again.
		assertNotNull(((AdView) launcher.findViewById(R.id.adView)).request);
		assertNull(launcher.findViewById(R.id.help_text));
		// Still null since start's reset, so the rebuilt spinners' automatic first calls raised no
		// toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		// Position 1 is NORMAL, a change from the restored LOW, so this time a toast must appear.
		choose(launcher, R.id.spinner3, 1);
		assertEquals("Character image resorution is set to 「NORMAL」.", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();

		click(launcher, R.id.help);
		// On the help screen the back key returns to settings instead of closing the activity.
		back(launcher);
		// NORMAL is the choice just saved, not the LOW seen at start, so the rebuild reads the
		// store afresh.
		assertEquals("NORMAL", spinner(launcher, R.id.spinner3).getSelectedItem());
		assertNotNull(((AdView) launcher.findViewById(R.id.adView)).request);
		assertFalse(launcher.isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	// Job 11.
	@Test
	public void backKeyCloses() {
		Launcher launcher = start();
		back(launcher);
		// The spaces around the text belong to the message and must match.
		assertEquals(" Setting screen Closed. ", ShadowToast.getTextOfLatestToast());
		assertTrue(launcher.isFinishing());
	}

	// Job 12: back presses and leaves count 1..4, then 0 when the ad is shown; the next start reads it back.
	@Test
	public void interstitialEveryFifthTime() {
		// The count starts at 0 with nothing saved. Back on the help screen makes it 1, each
		// userLeaving adds one, and the fifth step shows the ad and stores 0.
		Launcher launcher = start();
		click(launcher, R.id.help);
		back(launcher);
		assertEquals(1, prefs.getInt("Inter_KOUKOKU", -1));
		// This calls the activity's user-leave hint, which counts like a back press.
		controller.userLeaving();
		assertEquals(2, prefs.getInt("Inter_KOUKOKU", -1));
		controller.userLeaving();
		controller.userLeaving();
		assertEquals(4, prefs.getInt("Inter_KOUKOKU", -1));
		controller.userLeaving();
		assertEquals(0, prefs.getInt("Inter_KOUKOKU", -1));
		assertTrue(launcher.minterstitialAd.isLoaded());

		// With 3 saved, the new activity must continue its count from the store, so one back gives
		// 4, not 1.
		prefs.edit().putInt("Inter_KOUKOKU", 3).commit();
		launcher = start();
		back(launcher);
		assertEquals(4, prefs.getInt("Inter_KOUKOKU", -1));
	}

	// Job 13.
	@Test
	public void linksOpenAddresses() {
		Launcher launcher = start();
		// The three links are on the help screen.
		click(launcher, R.id.help);
		click(launcher, R.id.twitter);
		assertView(launcher, "https://twitter.com/ExampleStudio");
		assertEquals("Show the Developers Twitter", ShadowToast.getTextOfLatestToast());
		click(launcher, R.id.policy);
		assertView(launcher, "http://studio.example/privacy-policy/");
		assertEquals("Show the privacy-policy", ShadowToast.getTextOfLatestToast());
		click(launcher, R.id.hp);
		assertView(launcher, "http://studio.example/");
		assertEquals("Show the Developers HP", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * This takes the next started intent each time, so it must be called once per click and in
	 * click order.
	 */
	static void assertView(Launcher launcher, String address) {
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(address), intent.getData());
	}

	// Job 14.
	@Test
	public void menuItemCloses() {
		Launcher launcher = start();
		// RoboMenu stands in for the framework's menu; calling create and prepare by hand readies
		// it as the framework would before a selection.
		RoboMenu menu = new RoboMenu(launcher);
		launcher.onCreateOptionsMenu(menu);
		launcher.onPrepareOptionsMenu(menu);
		MenuItem close = menu.findItem(R.id.menu4);
		assertEquals("Close", close.getTitle().toString());
		launcher.onOptionsItemSelected(close);
		assertTrue(launcher.isFinishing());
	}

	// Job 15.
	@Test
	public void bannerFollowsActivity() {
		Launcher launcher = start();
		AdView banner = launcher.findViewById(R.id.adView);
		assertNotNull(banner.request);
		controller.pause();
		assertTrue(banner.paused);
		controller.resume();
		assertFalse(banner.paused);
		controller.pause().stop().destroy();
		assertTrue(banner.destroyed);
	}

	// Job 16.
	@Test
	@Config(qualifiers = "ja-rJP")
	public void japanese() {
		Launcher launcher = start();
		assertEquals("サーバル", spinner(launcher, R.id.spinner1).getItemAtPosition(0));
		assertEquals("非表示", spinner(launcher, R.id.spinner5).getItemAtPosition(1));
		assertEquals("アニメーション停止", spinner(launcher, R.id.spinner4).getItemAtPosition(0));
		choose(launcher, R.id.spinner1, 1);
		assertEquals("表示が「サーバル＆かばん」に設定されました", ShadowToast.getTextOfLatestToast());
		click(launcher, R.id.preview);
		assertEquals("ライブ壁紙 のプレビューを表示します。", ShadowToast.getTextOfLatestToast());
		back(launcher);
		assertEquals(" 設定画面を終了しました。 ", ShadowToast.getTextOfLatestToast());
	}

	// Job 1 on a tablet held upright: the tablet layout and the second icon-ad spot.
	@Test
	@Config(qualifiers = "w800dp-h1280dp")
	public void opensOnTabletUpright() {
		Launcher launcher = start();
		assertEquals(R.layout.launcher_tab, launcher.screenId);
		assertTrue(prefs.getBoolean("Tablet", false));
		assertNotNull(launcher.findViewById(R.id.spinner4));
		assertNotNull(ImobileSdkAd.spots.get("YOUR_SPOT_ID_2"));
		click(launcher, R.id.help);
		back(launcher);
		// Coming back from help keeps the tablet layout, so the rebuild chooses the layout again
		// instead of defaulting to the phone one.
		assertEquals(R.layout.launcher_tab, launcher.screenId);
	}

	/**
	 * A landscape tablet gets the same layout but only one spot, so the second spot depends on
	 * orientation.
	 */
	@Test
	@Config(qualifiers = "w1280dp-h800dp-land")
	public void tabletLandscapeHasOneSpot() {
		Launcher launcher = start();
		assertEquals(R.layout.launcher_tab, launcher.screenId);
		assertEquals(1, ImobileSdkAd.spots.size());
	}
}
