/*
 * Settings activity for the live wallpaper: it shows a phone or tablet layout and binds spinners
 * and checkboxes to values in one private SharedPreferences file. Each choice is also stored in
 * static fields here and in LiveWallpaper and LAppLive2DManager_WP. onCreate opens the
 * preferences, measures the screen, then sets up banner, interstitial and icon ads. onStart runs
 * MainScreen, which inflates the layout and calls MenuSelect to wire the controls. Each listener
 * saves its choice immediately, and several raise LAppLive2DManager_WP.reloadFlg. The help screen
 * swaps layouts in place, tracked by screenId, and both the Back key and leaving the app count
 * toward an interstitial shown every fifth time.
 */
package jp.welrazo.KF_Live2WP;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Locale;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

/**
 * Static fields hold the current settings and the preferences handle so they are reachable without
 * an instance; instance fields hold views, ad objects and per-screen toast flags that are reset
 * whenever the controls are rebound.
 */
@SuppressLint("DrawAllocation")
public class Launcher extends Activity {
	
	/**
	 * Banner found in the current layout by LoadAd; it is null when that layout has no adView,
	 * hence the null checks before use.
	 */
	AdView adView;
	/**
	 * Request built by LoadAd and reused for each banner load in onStart, HelpBack and the Back
	 * key path.
	 */
	AdRequest adRequest;
	/**
	 * Interstitial recreated by each LoadAd call; its close listener loads the next ad.
	 */
	InterstitialAd minterstitialAd;
	
	Spinner spinner1;
	Spinner spinner5;
	/**
	 * Replaced for the character, clock and resolution spinners in turn; each spinner keeps the
	 * adapter it was given, so replacing the field does not affect spinners already bound.
	 */
	ArrayAdapter<String> adapter;
	int ver  = Build.VERSION.SDK_INT; //一応Android API リベル取得
	
	private CheckBox chk1;
	private CheckBox chk2;
	private GoogleApiClient client;

	/**
	 * Label of the chosen character as saved under list_chr; it is display text in the locale
	 * active when saved, so reads accept both languages.
	 */
	static String ListChr;
	/**
	 * Label of the clock setting as saved under list_temp, in either language.
	 */
	static String ListTemp;
	/**
	 * One of HIGH, NORMAL or LOW, saved under list_size; MenuSpinner resolves its default again
	 * from the API level.
	 */
	static String listSize = "NORMAL";
	static boolean BatterySaving = true; //バッテリーセーブ
	static boolean TapAction = true; //タップアクション
	static boolean Chr_Select = true; //キャラセレクト
	static boolean Temp_Select = true; //Hide時間セレクト
	static boolean Time = true; //時計
	/**
	 * Opened in onCreate before anything else touches it; GetScreenSize and every listener write
	 * through editor, so both must be set first.
	 */
	static SharedPreferences pref;//基本データをプリンスに保存
	static SharedPreferences.Editor editor;//Editor
	/**
	 * Spinner position of the resolution: 0 HIGH, 1 NORMAL, 2 LOW, matching the adapter order in
	 * MenuSpinner.
	 */
	static int list_size;
	/**
	 * Spinner position into R.array.entries for the update interval, 0 to 6, default 4.
	 */
	static int list_key;
	/**
	 * Index of the clock setting: 0 display, 1 hide, 2 display with tap disabled.
	 */
	static int temp;
	/**
	 * Index of the character choice, 0 or 1.
	 */
	static int chr;
	/**
	 * True after any options item except menu4, which sets it false before finishing.
	 */
	static boolean menu_chr; //メニューを閉じる
	/**
	 * English character labels; ChrSpinner swaps in Japanese ones under a Japanese default locale.
	 */
	String Serval = "Serval";
	String Kaban = "Kaban";
	String Serval_Kaban = "Serval with Kaban";
	/**
	 * Name of the private preferences file holding every setting read and written here.
	 */
	final static String PREF_KEY ="preferenceTest";
	/**
	 * Set true in openLivewallpaperList right before the preview is requested; nothing here clears
	 * it.
	 */
	static boolean Start_Aisatsu; //壁紙プレビュー時フラグ
	static boolean tate_gamen = true;	//画面縦のとき true
	/**
	 * Set by GetScreenSize when the diagonal exceeds 6 inches; picks the layout and the extra icon
	 * ad spot.
	 */
	static boolean tablet;				//true = tablet
	
	/**
	 * Saved under list_key; this default is overwritten when MenuSpinner reads the preference.
	 */
	static String listStr ="通常"; //アニメーション速度
	
	/**
	 * Each flag stays true until its spinner's listener first fires after binding. That first
	 * call, caused by the initial selection, clears the flag without a toast, so only later user
	 * picks show one. Every rebind sets all four back to true first.
	 */
	boolean toastview_chr = true; //初回表示のみ
	boolean toastview_reso = true; //初回表示のみ
	boolean toastview_reload = true; //初回表示のみ
	boolean toastview_clock = true; //初回表示のみ
	
	/**
	 * Back or leave events since the last interstitial attempt, 0 to 4, persisted under
	 * Inter_KOUKOKU so the count survives restarts.
	 */
	int inter_koukoku = 0;
	/**
	 * Layout currently set; the Back key compares it with R.layout.help to choose between
	 * returning to the main screen and finishing.
	 */
	int screenId = R.layout.launcher;

	boolean inter = false;
	
	/**
	 * Order matters: the preferences open before GetScreenSize, which writes through editor.
	 * GetScreenSize runs before the layout choice and LoadImobile, which read tablet and
	 * tate_gamen. LoadAd needs the layout set so findViewById can find the banner.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);	

		Log.d("onCreate" , "Build.VERSION.SDK_INT " + ver);
		MobileAds.initialize(this.getApplicationContext(),"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
			
		pref = this.getSharedPreferences(PREF_KEY, MODE_PRIVATE);
        editor = pref.edit();

        GetScreenSize();
        
		if(tablet){
			screenId = R.layout.launcher_tab;
		}else{
			screenId = R.layout.launcher;
		}

        try{
			Log.d("onCreate" , "setContentView(screenId) " + screenId );
        	setContentView(screenId);
        }catch (Exception e){
        }

        // Restores the interstitial counter before any Back or leave event can advance it.
        inter_koukoku = pref.getInt("Inter_KOUKOKU", 0);
        //広告ロード
		 LoadAd();

		//アイコン広告読み込み関数呼び出し
		LoadImobile();
		
	}

	//広告ロード
	public void LoadAd(){
		// Looks up the banner in whatever layout is current, so this must run after
		// setContentView; callers load the banner later with adRequest.
		adView = findViewById(R.id.adView); 
		adRequest = new AdRequest.Builder().build();
		//インタースティシャル広告
		minterstitialAd = new InterstitialAd(this);
		//本番
		minterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		loadInterstitialAd();

		// After each close the next interstitial is requested, so an ad is ready for the following
		// show.
		minterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				loadInterstitialAd();
			}

		});
	}
	
	/**
	 * インタースティシャル広告のロード
	 */
	private void loadInterstitialAd(){
		AdRequest adRequest = new AdRequest.Builder().build();
		minterstitialAd.loadAd(adRequest);
	}
	
	/**
	 * インタースティシャル広告の表示
	 */
	private void showInterstitialAd(){
		// 読み込み済みの場合のみ表示する
		if (minterstitialAd.isLoaded()) {
			minterstitialAd.show();
		}
	}


	/**
	 * Calls that find the counter at 0 to 3 only increment it; the call that finds 4 tries to show
	 * and resets to 0. From 0, calls one to four leave 1, 2, 3, 4, and call five shows. The reset
	 * happens even when no ad is loaded, so that chance is skipped, not retried. The count is
	 * committed on every call.
	 */
	private void showInterstitialAdEveryFifth() {
		if(inter_koukoku <= 3){ //5回に1回だけ表示する
			inter_koukoku++;
			Log.d(" onUserLeaveHint ","InterstitialAd\t表示準備　　" + inter_koukoku);
		}else{
			showInterstitialAd();
			inter_koukoku = 0;
			Log.d(" onUserLeaveHint ","InterstitialAd\t広告表示　　" + inter_koukoku);
		}
		editor.putInt("Inter_KOUKOKU", inter_koukoku);
		editor.commit();
	}

	//ホームボタン処理
	@Override
	public void onUserLeaveHint(){
		// Leaving by Home or switching apps counts toward the interstitial, just as the Back key
		// does.
		Log.d(" onUserLeaveHint ","\tホームボタンが押された時や、他のアプリが起動した時に呼ばれる　" + inter_koukoku);
		showInterstitialAdEveryFifth();
	}
	
	//開始時にメイン画面を表示
	@Override
	protected void onStart() {
		// Rebuilds the main screen whenever the activity becomes visible, so returning from the
		// preview, a browser or a stopped help screen shows the main layout with freshly read
		// settings.
		super.onStart();
		Log.d(" onstart ", "ONSTART");
		Log.d(" onStart ","onStart  "+ LiveWallpaper.tr_wp[0]+" "+LiveWallpaper.tr_wp[12] +" "+ LiveWallpaper.tr_wp[13]);
		
		MainScreen();

		if(adView != null) {

			// Loads the banner of the layout MainScreen just inflated.
			adView.loadAd(adRequest);
		}

		// MainScreen already bound the controls; the flags are reset and MenuSelect runs again so
		// this second rebind also stays silent.
		toastview_chr = true;
		toastview_reso = true;
		toastview_reload = true;
		toastview_clock = true;
		MenuSelect();
	}
	
	//一時停止
	@Override
	protected void onPause() {
		  super.onPause();
		  Log.v(" onPause ", "ポーズ");

		  if(adView != null) {  		
			  adView.pause();
		  }

		  System.gc();
		 }

	//再開処理
	@Override
	protected void onRestart() {
		  super.onRestart();
		    Log.d(" onRestat ", "再開処理");
		    // Marks the character choice as pending again when the activity returns from stopped;
		    // onStart resets the toast flags once more right after.
		    Chr_Select = true;
		    toastview_chr = true; 
			toastview_reso = true; 
			toastview_reload = true; 
			toastview_clock = true; 
		}
	
	//レジューム
	 @Override
	 protected void onResume() {
		  super.onResume();

		  if(adView != null) {  		
			  adView.resume();
		  }
		  Log.d(" onResume ", "レジューム");
		 }
	 
	 //停止
	 @Override
	 protected void onStop() {
		  super.onStop();
		  Log.v(" onStop ", "ストップ");
		  System.gc();
	 }
	 
	//終了処理
	@Override
    protected void onDestroy() {
		// The banner is released before the superclass teardown.
		if(adView != null) {  		
			  adView.destroy();
		}
		super.onDestroy();
		Log.v(" onDestory ", "終了処理" + LAppLive2DManager_WP.reloadFlg);
		System.gc();
    }

    //Helpボタン
	public void HelpButton (View v){
		Log.d("Helpボタンを押す1","  "+ screenId);

		// Replacing the whole content view drops the main controls and their listeners until
		// MainScreen rebuilds them; screenId lets the Back key detect this screen.
		screenId = R.layout.help;

        try{
			Log.d(" HelpButton", "setContentView(screenId) " + screenId );

	       	setContentView(screenId);
	        }catch (Exception e){}
		Log.d("Helpボタンを押す2","  " + tablet );

	        // adView still points to the banner of the previous layout, which is paused here.
	        adView.pause();
	}
	
	//Helpバックボタンを押す
	public void HelpBack (View v){

		Log.d("バックボタンが押されたHelpBack","  "+ screenId);
        
        // Returns to the main layout, which rebinds the controls and moves the ad objects to the
        // new banner.
        MainScreen();
        if(adView != null) {
			// After MainScreen's LoadAd, adView refers to the new layout's banner, which is loaded
			// here.
			adView.loadAd(adRequest);
		}
	}
	
	/**
	 * Chooses the layout from tablet, inflates it, moves the ad objects onto the new banner and
	 * rebinds all settings controls with toast flags reset so the initial selections stay silent.
	 */
	public void MainScreen(){
		
		if(tablet){
			screenId = R.layout.launcher_tab;
		}else{
			screenId = R.layout.launcher;
		}

        try{
			Log.d("MainScreen" , "setContentView(screenId) " + screenId );

			setContentView(screenId);
	        }catch (Exception e){
	        	}

        // The null check uses the reference from the previous layout, whose banner is released.
        // LoadAd then rebinds adView to the view in the newly inflated layout and creates a new
        // interstitial.
        if(adView != null) {  		
        	adView.resume();
        	adView.destroy();
			LoadAd();
		}

        toastview_chr = true; 
		toastview_reso = true; 
		toastview_reload = true; 
		toastview_clock = true; 
		MenuSelect();
	}

	 /**
	  * Only ACTION_DOWN of Back is handled; returning true consumes the press so the default Back
	  * behaviour does not also run. Each press counts toward the interstitial, whether on the help
	  * screen or not.
	  */
	 @Override
	    public boolean dispatchKeyEvent(KeyEvent event) {
	  if (event.getAction() == KeyEvent.ACTION_DOWN) {
	        switch (event.getKeyCode()) {

	        case KeyEvent.KEYCODE_BACK:

	        	showInterstitialAdEveryFifth();

				Log.d("バックボタンが押された1","  "+ screenId);
	        
	        	// On the help screen Back returns to the main layout instead of closing.
	        	if(screenId == R.layout.help){
	        		if(tablet){
						screenId = R.layout.launcher_tab;
					}else{
	        			screenId = R.layout.launcher;
	        		}
	        		
	        		try{
						Log.d("バックボタンが押されたとき" , "setContentView(screenId) " + screenId );

	        			setContentView(screenId);
	        	        }catch (Exception e){
	        	        	}
		        	
		        	// Same rebinding as MainScreen, followed by loading the new banner.
		        	if(adView != null) {  		
						adView.resume();
						adView.destroy();
						LoadAd();
						adView.loadAd(adRequest);
						Log.d("バックボタン→Ａｄロード" , " 　adView.loadAd(adRequest) "+ screenId);
					}
		        	
		        	toastview_chr = true; 
					toastview_reso = true; 
					toastview_reload = true; 
					toastview_clock = true; 
		        	
		        	MenuSelect();
	        	}else{
	        		if (Locale.JAPAN.equals(Locale.getDefault())) {
	        			Toast.makeText(this, " 設定画面を終了しました。 ", Toast.LENGTH_LONG).show();
	        		}else{
	        			Toast.makeText(this, " Setting screen Closed. ", Toast.LENGTH_LONG).show();
	        		}
	        		// Anywhere else Back closes the settings screen after a toast.
	        		finish();
	        	}
	            return true;
	        }
	    }
	    return super.dispatchKeyEvent(event);
	    }

	//壁紙設定へ
	public void openLivewallpaperList(View v) {
		// Copies the saved scale and offset into LiveWallpaper.tr_wp before the preview starts,
		// using the keys and defaults PositionReset writes: scale into slots 0 and 5, X offset
		// into 12, Y into 13.
		LiveWallpaper.tr_wp[0] = pref.getFloat("Scale_tate", 1.0f);
		LiveWallpaper.tr_wp[5] = LiveWallpaper.tr_wp[0];
		LiveWallpaper.tr_wp[12] = pref.getFloat("TranceX", 0.0f);
		LiveWallpaper.tr_wp[13] = pref.getFloat("TranceY", 0.0f);
		
		Log.d(" 壁紙プレビュー "," "+ LiveWallpaper.tr_wp[0]+" "+LiveWallpaper.tr_wp[12] +" "+ LiveWallpaper.tr_wp[13]);
		Start_Aisatsu = true;
		
		Intent intent = new Intent();
		
		inter = true;

		// From Jelly Bean on, CHANGE_LIVE_WALLPAPER with a component extra opens this wallpaper's
		// preview directly; older systems only open the general chooser, where the user must pick
		// it, hence the different toast.
		if (ver >= Build.VERSION_CODES.JELLY_BEAN) {

			intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");


			// Package and canonical class name of LiveWallpaper form the component the system
			// previews.
			String pkg_name = LiveWallpaper.class.getPackage().getName();
			String cls_full = LiveWallpaper.class.getCanonicalName();

			intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(pkg_name, cls_full));
			// A failed start is swallowed, and no preview toast is shown.
			try	{

				this.startActivity(intent);

			}catch(Exception e) {
				return;
			}
			if (Locale.JAPAN.equals(Locale.getDefault())) {
				Toast.makeText(this,  getString(R.string.app_name) + " のプレビューを表示します。", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(this,  "Display preview " + getString(R.string.app_name) + ".", Toast.LENGTH_LONG).show();
			}

		} else {

			intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			startActivity(intent);
			if (Locale.JAPAN.equals(Locale.getDefault())) {
				Toast.makeText(this,  getString(R.string.app_name) + " を選択して下さい", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(this, "Please select " + getString(R.string.app_name) + "." , Toast.LENGTH_LONG).show();
			}
		}
				
	}

	//表示キャラ読み込み
	public void ChrSpinner(){

		// The saved label is matched in both languages because it is saved in whatever locale was
		// active; an unknown value maps to index 0.
		ListChr = pref.getString("list_chr", "Serval");

		if(ListChr.equals("サーバル") || ListChr.equals("Serval")) {
			chr = 0;
		}else if(ListChr.equals("サーバル＆かばん") || ListChr.equals("Serval with Kaban")) {
			chr = 1;
		}else{
			chr = 0;
		}

		// Labels reset to English before the locale check, so each call builds them fresh.
		Serval = "Serval";
		Kaban = "Kaban";
		Serval_Kaban = "Serval with Kaban";
		if (Locale.JAPAN.equals(Locale.getDefault())) {
			Serval = "サーバル";
			Kaban = "かばん";
			Serval_Kaban = "サーバル＆かばん";
		}

		/** 表示キャラクタ読み込み **/
		spinner1 = findViewById(R.id.spinner1);
		adapter = new ArrayAdapter<String>(Launcher.this, R.layout.spinner);
		Log.d("スピナーメニュー1の読み込み","ChrSpinner() ");
		adapter.setDropDownViewResource(R.layout.spinner_dropdown);
		adapter.add(Serval);
		adapter.add(Serval_Kaban);
        spinner1.setAdapter(adapter);
        // The listener fires once for this initial selection when the spinner is laid out;
        // toastview_chr absorbs that call.
        spinner1.setSelection(chr);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent,View view,int position,long id) {
				/** 項目選択時の処理を記述 **/
				ListChr = (String)parent.getItemAtPosition(position);
				// Only a user pick raises reloadFlg and toasts. The initial call still saves the
				// label at chr, so a Japanese label saved earlier is rewritten in English under an
				// English locale.
				if(!toastview_chr ){ //リスナが初回実行の時にtoastを表示しない
					LAppLive2DManager_WP.reloadFlg = true;
					Log.d("キャラ選択トースト表示","ListChr");
					if (Locale.JAPAN.equals(Locale.getDefault())) {
						Toast.makeText(Launcher.this, "表示が「" + ListChr + "」に設定されました", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(Launcher.this, "Display character set to 「" +  ListChr  + "」.", Toast.LENGTH_SHORT).show();
					}
				}else{
					toastview_chr = false;
				}
				chr = position;
				editor.putString("list_chr", ListChr);
				editor.commit();
				Chr_Select = true;
			}
			public void onNothingSelected(AdapterView<?> parent) {
				/** 何も選択されなかった時の処理を記述 **/
			}
		});		
	}
	

	//時計非表示
	public void MenuSpinner(){


		// Binds the clock, resolution and update interval spinners; each reads its saved label,
		// maps it to a position, selects it and saves the label again on every selection,
		// including the initial one.
		ListTemp = pref.getString("list_temp","Display");

		if (ListTemp.equals("Display") || ListTemp.equals("表示")) {
			temp = 0;
		}else if(ListTemp.equals("Hide") || ListTemp.equals("非表示")) {
			temp = 1;
		}else if(ListTemp.equals("Time display tap disable") || ListTemp.equals("表示(時計タップ無効)")) {
			temp = 2;
		}else{
			temp = 0;
		}

		spinner5 = findViewById(R.id.spinner5);
		adapter = new ArrayAdapter<String>(Launcher.this, R.layout.spinner);
		Log.d("スピナーメニュー5の読み込み","TempSpinner()  ");
		adapter.setDropDownViewResource(R.layout.spinner_dropdown);
		if (Locale.JAPAN.equals(Locale.getDefault())) {
			adapter.add("表示"); //	リスト[0]
			adapter.add("非表示"); //	リスト[1]
		}else{
			adapter.add("Display"); //	リスト[0]
			adapter.add("Hide"); //	リスト[1]
		}
		spinner5.setAdapter(adapter);
		spinner5.setSelection(temp);
		spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent,View view,int position,long id) {
				// 項目選択時の処理を記述
				ListTemp = (String)parent.getItemAtPosition(position);
				// Unlike the character spinner, reloadFlg is raised here even on the initial call
				// made when the spinner is bound.
				LAppLive2DManager_WP.reloadFlg = true;
				if(!toastview_clock ){ //リスナが初回実行の時にtoastを表示しない
					Log.d("時計表示トースト表示","ListTemp");
					if (Locale.JAPAN.equals(Locale.getDefault())) {
						Toast.makeText(Launcher.this, "時間情報が「" + ListTemp + "」に設定されました", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(Launcher.this, "Clock info display set to 「" +  ListTemp  + "」.", Toast.LENGTH_SHORT).show();
					}
				}else{
					toastview_clock = false; //リスナが初回実行の時にtoastを表示させる
					Log.d("時計表示トースト表示無効","ListTemp");
				}
				temp = position;
				editor.putString("list_temp", ListTemp);
				editor.commit();
				Temp_Select = true;
			}
			public void onNothingSelected(AdapterView<?> parent) {
				// 何も選択されなかった時の処理を記述
			}
		});

		Spinner spinner3 = findViewById(R.id.spinner3);

		// Devices at or below HONEYCOMB_MR2 default to LOW; a saved value wins either way.
		if(ver <= Build.VERSION_CODES.HONEYCOMB_MR2) {  //Android 3.2以下ならlow
			listSize = pref.getString("list_size","LOW");
		}else{
			listSize = pref.getString("list_size","NORMAL");
		}

		Log.d("スピナーメニュー3の読み込み", "Reso  ");

		Log.d("listSize", "listSize" + listSize);

		// Maps the label to its adapter position, HIGH 0, NORMAL 1, LOW 2; anything else falls
		// back to 0, so the initial listener call then saves HIGH in its place.
		if(listSize.equals("NORMAL")) {
			list_size = 1;
		} else if(listSize.equals("LOW")) {
			list_size = 2;
		} else if(listSize.equals("HIGH")) {
			list_size = 0;
		} else{
			list_size = 0;
		}

		/** 解像度読み込み **/
		adapter = new ArrayAdapter<String>(Launcher.this, R.layout.spinner);
		Log.d("スピナーメニュー3の読み込み","TempSpinner()  ");
		adapter.setDropDownViewResource(R.layout.spinner_dropdown);
		adapter.add("HIGH"); //リスト[0]
		adapter.add("NORMAL"); //リスト[1]
		adapter.add("LOW"); //リスト[2]
		spinner3.setAdapter(adapter);
		spinner3.setSelection(list_size);

		spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent,View view,int position,long id) {
				// 項目選択時の処理を記述
				Log.d("解像度onItemSelected", "listSize" + listSize);

				listSize = (String)parent.getItemAtPosition(position);
				// reloadFlg is raised on the binding call too, not only on user picks.
				LAppLive2DManager_WP.reloadFlg = true;
				if(!toastview_reso ){ //リスナが初回実行の時にtoastを表示しない
					Log.d("解像度トースト表示", "listSize" + listSize);
					if (Locale.JAPAN.equals(Locale.getDefault())) {
						Toast.makeText(Launcher.this, "フレンズの画像解像度が「" + listSize + "」に設定されました", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(Launcher.this, "Character image resorution is set to 「" +  listSize  + "」.", Toast.LENGTH_SHORT).show();
					}
				}else{
					toastview_reso = false; //リスナが初回実行の時にtoastを表示させる
					Log.d("解像度トースト表示無効", "listSize" + listSize);
				}

				Log.d("listSize　選択後保存", "listSize" + listSize);
				editor.putString("list_size", listSize);
				editor.commit();
			}
			public void onNothingSelected(AdapterView<?> parent) {
				// 何も選択されなかった時の処理を記述
			}
		});

		//画面更新間隔の読み込み
		Spinner spinner4 = findViewById(R.id.spinner4);

		Log.d("スピナーメニュー4の読み込み","Anime  ");
		// The default string matches none of the labels below, so a missing preference reaches the
		// final branch and selects index 4.
		listStr = pref.getString("list_key","4");
		/**データ読み込み **/
		if(listStr.equals("アニメーション停止")||listStr.equals("Animation Stop")) {
			list_key = 0;
		}else if(listStr.equals("１ (遅い)") || listStr.equals("１ (Slow)")) {
			list_key = 1;
		}else if(listStr.equals("２") || listStr.equals("２")) {
			list_key = 2;
		}else if(listStr.equals("３") || listStr.equals("３")) {

			list_key = 3;
		}else if(listStr.equals("４") || listStr.equals("４")) {
			list_key = 4;
		}else if(listStr.equals("５ (スムーズ)") || listStr.equals("５ (Smooth)")) {
			list_key = 5;
		}else if(listStr.equals("６ (よりスムーズ)") || listStr.equals("６ (Smoother)")) {
			list_key = 6;
		}else{
			list_key = 4;
		}
		// This local adapter shadows the field and takes its items from R.array.entries; list_key
		// indices 0 to 6 line up only if that array follows the order of the checks above.
		ArrayAdapter<CharSequence> adapter =
				ArrayAdapter.createFromResource(this, R.array.entries, R.layout.spinner);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown);
		spinner4.setAdapter(adapter);
		spinner4.setSelection(list_key);
		Log.d("spinner4","スピナーの表示を保存されていたものに変更  ");
		spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent,View view,int position,long id) {
				// 項目選択時の処理を記述
				listStr = (String)parent.getItemAtPosition(position);
				if(!toastview_reload ){ //リスナが初回実行の時にtoastを表示しない
					Log.d("更新間隔のトースト表示","更新間隔  ");
					if (Locale.JAPAN.equals(Locale.getDefault())) {
						Toast.makeText(Launcher.this, "画面更新間隔が「" + listStr + "」に設定されました", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(Launcher.this, "Screen rewrite interval is set to 「" +  listStr  + "」.", Toast.LENGTH_SHORT).show();
					}
				}else{
					toastview_reload = false;
					Log.d(" toast_viewをfalseに戻す " , "toast_view");
				}

				// This spinner saves the interval but never raises reloadFlg.
				editor.putString("list_key", listStr);
				editor.commit();
			}
			public void onNothingSelected(AdapterView<?> parent) {
				// 何も選択されなかった時の処理を記述
			}
		});
	}
	
	
	/**
	 * Binds every control in the current layout, so it must follow setContentView; both callers
	 * reset the toast flags first.
	 */
	public void MenuSelect(){

		Log.d("メニュー読み込み", "toastview_chr = " + toastview_chr + " toastview_reso = " + toastview_reso + " toastview_reload = " + toastview_reload + " toastview_clock = " + toastview_clock);
		
	     /** 表示キャラクタ読み込み **/

		ChrSpinner();

		MenuSpinner();
		
		 /** バッテリーチェック読み込み **/
		chk1 = findViewById(R.id.BatterySaving);
		// Battery saving defaults to on when KEY_1 was never saved.
		BatterySaving = pref.getBoolean("KEY_1", true);			
		chk1.setChecked(BatterySaving);
		chk1.setOnClickListener(new View.OnClickListener(){
	         public void onClick(View v) {
	            CheckBox cb = (CheckBox) v;
	            //チェックされたときの処理
	            BatterySaving = cb.isChecked();
	            if (Locale.JAPAN.equals(Locale.getDefault())) {
					if(BatterySaving){
						Toast.makeText(Launcher.this, "自動停止モードを有効にしました" , Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(Launcher.this, "自動停止モードを無効にしました" , Toast.LENGTH_SHORT).show();
					}
	            }else{
					if (BatterySaving) {
						Toast.makeText(Launcher.this, "Autostop Mode enable." , Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(Launcher.this, "Autostop Mode disable." , Toast.LENGTH_SHORT).show();
					}
	            }
	            // This checkbox saves and toasts but leaves reloadFlg untouched, unlike the tap
	            // action box.
	            editor.putBoolean("KEY_1", BatterySaving);
				editor.commit();
	          }           
	    });

		/** タッチチェック読み込み **/
		chk2 = findViewById(R.id.checkbox1);
		// Tap action also defaults to on when KEY_2 is missing.
		TapAction = pref.getBoolean("KEY_2", true);			
		chk2.setChecked(TapAction);
		chk2.setOnClickListener(new View.OnClickListener(){
	         public void onClick(View v) {
	            CheckBox cb = (CheckBox) v;
	            TapAction = cb.isChecked();

	            if (Locale.JAPAN.equals(Locale.getDefault())) {
					if(TapAction){
						Toast.makeText(Launcher.this, "移動,拡大縮小 操作を有効にしました" , Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(Launcher.this, "移動,拡大縮小 操作を無効にしました" , Toast.LENGTH_SHORT).show();
					}
	            }else{
					if (TapAction) {
						Toast.makeText(Launcher.this, "2tap action enable." , Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(Launcher.this, "2tap action disable." , Toast.LENGTH_SHORT).show();
					} 
	             }
	            
	            // Changing the tap action asks the wallpaper to reload.
	            LAppLive2DManager_WP.reloadFlg = true;
	            editor.putBoolean("KEY_2", TapAction);
				editor.commit();
	          }           
	    });		
	
	}
	
	//位置リセット
	public void PositionReset(View v){
		// Restores scale 1.0 and zero offset both in the live tr_wp slots and in the preferences,
		// matching the defaults openLivewallpaperList reads, so the next preview starts from the
		// reset state.
		LiveWallpaper.tr_wp[0]	 = 1.0f;//縦
		LiveWallpaper.tr_wp[5] = 1.0f;
		LiveWallpaper.tr_wp[12] = 0.0f;
		LiveWallpaper.tr_wp[13] = 0.0f;
		editor.putFloat("Scale_tate",  1.0f);	
		editor.putFloat("TranceX",  0.0f);	
		editor.putFloat("TranceY",  0.0f);	
		editor.commit();
		
		if (Locale.JAPAN.equals(Locale.getDefault())) {
			Toast.makeText(Launcher.this,"表示位置をリセットしました。", Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(Launcher.this,"Reset display position", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Opens the developer's profile through a view intent, then toasts in the device language.
	 */
	public void TwitterButton(View v){
	    Uri uri = Uri.parse("https://twitter.com/ExampleStudio");
	    Intent i = new Intent(Intent.ACTION_VIEW, uri);
	    startActivity(i);
		if (Locale.JAPAN.equals(Locale.getDefault())) {
			Toast.makeText(this, "ExampleStudio のツイッターを表示します。" , Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(this, "Show the Developers Twitter" , Toast.LENGTH_LONG).show();
		}

	  }

	//PRIVACY-POLISY
	public void Policy_Button (View v){
		// Opens the privacy policy page through a view intent; the toast follows the launch call.
		Uri uri = Uri.parse("http://studio.example/privacy-policy/");
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(i);
		if (Locale.JAPAN.equals(Locale.getDefault())) {
			Toast.makeText(this, "プライバシーポリシーを表示します。" , Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(this, "Show the privacy-policy" , Toast.LENGTH_SHORT).show();
		}
	}
	//HP
	public void HP_Button (View v){
	    // Opens the home page through a view intent; the toast follows the launch call.
	    Uri uri = Uri.parse("http://studio.example/");
	    Intent i = new Intent(Intent.ACTION_VIEW, uri);
	    startActivity(i);
		if (Locale.JAPAN.equals(Locale.getDefault())) {
			Toast.makeText(this, "ExampleStudio のHPを表示します。" , Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(this, "Show the Developers HP" , Toast.LENGTH_LONG).show();
		}
	}

	//オプションメニュー
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflates the menu resource; returning true lets the menu show.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	//	メニュー表示「準備」   
	public boolean onPrepareOptionsMenu(Menu menu) {

		// menu4 is made visible each time the menu is about to show.
		super.onPrepareOptionsMenu(menu);

		menu.findItem(R.id.menu4).setVisible(true);

		return true;

	}

	// メニュー選択リスナ
	public boolean onOptionsItemSelected(MenuItem item) {
		// menu_chr ends true after any item except menu4, which clears it and finishes; every item
		// still goes to the superclass.
		menu_chr = true;
		switch (item.getItemId()) {

		case R.id.menu4:
			menu_chr = false;
			finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Empty override; closing the menu has no effect here.
	 */
	@Override
	public void onOptionsMenuClosed(Menu menu) {
	}

	/**
	 * Orientation comes from comparing pixel width and height, and the diagonal from each
	 * dimension divided by its dpi. For example, 1080 by 1920 pixels at 480 dpi gives 2.25 and 4.0
	 * inches, a diagonal near 4.59, so a phone; only above 6 counts as a tablet. The result is
	 * saved under Tablet.
	 */
	public void GetScreenSize(){

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int cx = metrics.widthPixels;	// スクリーンサイズ
		int cy = metrics.heightPixels;
		Log.d("ピクセル数を取得する", cx +" "+ cy);

		if (cx < cy) {
			tate_gamen = true;
		} else {
			tate_gamen = false;
		}
		// 画面dpi取得
		float xdpi = metrics.xdpi;
		float ydpi = metrics.ydpi;
		Log.d("dpi", xdpi + " , " + ydpi);// 画面横、縦サイズ(インチ)
		// インチサイズ算出
		float w = cx/xdpi;
		float h = cy/ydpi;
		double inch = Math.sqrt(w*w+h*h);
		// インチサイズ
		Log.d("inch", String.valueOf(inch));
		//タブレット以上なら
		if(6 < inch) {
			Log.d("display", "tablet");
			tablet = true;
		} else {
			Log.d("display", "smartphone");
			tablet = false;
		}

		editor.putBoolean("Tablet", tablet);
		editor.commit();
	}

	//画面下広告
	public void LoadImobile(){

		//ic_banner
		ImobileSdkAd.registerSpot(this, "YOUR_PUBLISHER_ID", "YOUR_MEDIA_ID", "YOUR_SPOT_ID");
		// The first icon ad spot is set up on every device, the second only on a tablet in
		// portrait, so GetScreenSize must run first; both listeners only log the ad events.
		ImobileSdkAd.setImobileSdkAdListener("YOUR_SPOT_ID",  new ImobileSdkAdListener() {
			@Override
			// 広告の表示準備が完了した際に呼び出されます。
			public void onAdReadyCompleted() {
				Log.d("アイコン広告", "表示準備が完了した際に呼び出されます");
			}
			@Override
			// 広告が表示された際に呼び出されます。
			public void onAdShowCompleted() {
				Log.d("アイコン広告", "表示された際に呼び出されます");
			}
			@Override
			// 広告がクリックされた際に呼び出されます。
			public void onAdCliclkCompleted() {
				Log.d("アイコン広告", "クリックされた際に呼び出されます");
			}
			@Override
			// 広告が閉じられた際に呼び出されます。
			public void onAdCloseCompleted() {
				Log.d("アイコン広告", "閉じられた際に呼び出されます");
			}
			@Override
			// 広告の取得に失敗した際に呼び出されます。
			public void onFailed(FailNotificationReason reason) {
				Log.d("アイコン広告", "取得に失敗した際に呼び出されます" + reason);
			}

		});
		//設定画面下用
		if(tablet && tate_gamen) {
			ImobileSdkAd.registerSpot(this, "YOUR_PUBLISHER_ID", "YOUR_MEDIA_ID", "YOUR_SPOT_ID_2");
			ImobileSdkAd.setImobileSdkAdListener("YOUR_SPOT_ID_2",  new ImobileSdkAdListener() {
				@Override
				// 広告の表示準備が完了した際に呼び出されます。
				public void onAdReadyCompleted() {
					Log.d("アイコン広告下", "表示準備が完了した際に呼び出されます");
				}
				@Override
				// 広告が表示された際に呼び出されます。
				public void onAdShowCompleted() {
					Log.d("アイコン広告下", "表示された際に呼び出されます");
				}
				@Override
				// 広告がクリックされた際に呼び出されます。
				public void onAdCliclkCompleted() {
					Log.d("アイコン広告下", "クリックされた際に呼び出されます");
				}
				@Override
				// 広告が閉じられた際に呼び出されます。
				public void onAdCloseCompleted() {
					Log.d("アイコン広告", "閉じられた際に呼び出されます");
				}
				@Override
				// 広告の取得に失敗した際に呼び出されます。
				public void onFailed(FailNotificationReason reason) {
					Log.d("アイコン広告画面下", "取得に失敗した際に呼び出されます" + reason);
				}

			});
		}

	}

}
