/*
 * Static wrapper around the SDKAgent ad calls and a few game services. Most show and hide methods
 * check the shared _activity, then post the SDK call to the UI thread with runOnUiThread; the exit
 * dialog, store link and video playback start on new threads instead. The has* queries return 1 or
 * 0 and call the SDK directly on the caller's thread. UnityPlayerActivity.onCreate assigns
 * _activity and creates the single instance, which listens for ad events and reports finished
 * videos to Unity.
 */
package com.fendatia.classic.solitaire.puzzle.mahjong.star;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.crazybuzz.lib.AdListener;
import com.crazybuzz.lib.ExitListener;
import com.crazybuzz.lib.SDKAgent;
import com.crazybuzz.lib.ads.model.AdBase;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class LongAdSDK extends AdListener
{
	/**
	 * Registering in the constructor means creating the object is all that is needed;
	 * UnityPlayerActivity.onCreate does this once and keeps no reference to it.
	 */
	public LongAdSDK(){
		SDKAgent.setAdListener(this);
	}
	/**
	 * Assigned in UnityPlayerActivity.onCreate and never cleared here; the null checks in the
	 * methods below turn calls made before that into silent no-ops.
	 */
	public static UnityPlayerActivity _activity = null;
	/**
	 * Indexed by pageIndex in hasNative and on_ShowNativeAd: 1 is loading, 2 pause, 3 success, 4
	 * failed; an index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
	 */
	static String strPageName[] = {"","loading","pause","success","failed"};
	
	
	public static void HideSplash()
	{
		if(_activity == null)
		{
			return;
		}
		// hideSplash removes a view, so it has to run on the UI thread.
		_activity.runOnUiThread(new Runnable(){
			public void run(){
				_activity.hideSplash();
			}
		});
	}
	
	public static void SetAdjustEvent(String strEvent)
	{}
	public static void ShowBanner()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKAgent.showBanner(_activity,Gravity.BOTTOM);
			}
		});
	}
	
	public static void HideBanner()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKAgent.hideBanner(_activity);
			}
		});
	}
	
	public static void on_FullScreen()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKAgent.showInterstitial("home");
			}
		});
	}

	public static void on_HideHomeShowInterstitial()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Same SDK effect as SetHomeShowInterstitial(0), but posted to the UI thread and
				// skipped while _activity is null.
				SDKAgent.setHomeShowInterstitial(false);
			}
		});
	}

	
	public static void on_ShowPauseDlgAd0()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each dialog's Ad0 and Ad1 variants differ only in the second argument, 1 or 2;
				// the third names the page and matches an entry of strPageName.
				SDKAgent.showInterstitial(true,1,"pause");
			}
		});
	}
	
	public static void on_ShowPauseDlgAd1()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKAgent.showInterstitial(true,2,"pause");
			}
		});
	}
	
	public static void on_ShowWinDlgAd0()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKAgent.showInterstitial(true,1,"success");
			}
		});
	}
	
	public static void on_ShowWinDlgAd1()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKAgent.showInterstitial(true,2,"success");
			}
		});
	}
	
	public static void on_ShowFailDlgAd0()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKAgent.showInterstitial(true,1,"failed");
			}
		});
	}
	
	public static void on_ShowFailDlgAd1()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKAgent.showInterstitial(true,2,"failed");
			}
		});
	}
	
	public static void on_Exit()
	{
		if(_activity == null)
			return;
		
		// Confirming the exit dialog calls SDKAgent.exit, while onNo does nothing, so the game
		// keeps running.
		new Thread()
		{
			public void run()
			{
				SDKAgent.showExit(_activity, new ExitListener() {
					@Override
					public void onExit() {
						SDKAgent.exit(_activity);
					}
					@Override
					public void onNo() {
					}
				});
			}
		}.start();
	}
	public static void on_Rate()
	{
		if(_activity == null)
			return;
		
		new Thread()
		{
			public void run()
			{
				// The store link is built from the app's own package name; if no app handles the
				// market scheme, the ActivityNotFoundException is only printed.
				Uri uri = Uri.parse("market://details?id=" + _activity.getPackageName());
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				try {
					_activity.startActivity(it);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	
	static public void on_Rank()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_activity.on_RankMain();
			}
		});
	}

	public static void Set_RankValue(final int nScore,final int nType)
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_activity.Set_RankValue(nScore,nType);
			}
		});
	}
	
	/**
	 * Any non-zero flag, negatives included, enables the home interstitial; this runs on the
	 * caller's thread and does not check _activity.
	 */
	public static void SetHomeShowInterstitial(int flag){
		if(flag == 0)
			SDKAgent.setHomeShowInterstitial(false);
		else
			SDKAgent.setHomeShowInterstitial(true);
	}
	
	public static void BuyCoins(final int nCoins)
	{
		if(_activity == null)
		{
			return;}
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_activity.BuyCoin(nCoins);
			}
		});
	}
	
	
	
	public static int hasIcon(){
	    return SDKAgent.hasIcon() ? 1 : 0;
	}
	public static void on_ShowIcon(final float flXpos0,final float flYpos0, final float flWidth0, final float flHeight0)
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// The float arguments are truncated by the int casts, and showIcon takes them
					// as width, height, x, y, a different order from this method's parameters; any
					// exception is printed and no icon appears.
					if(SDKAgent.hasIcon())
						SDKAgent.showIcon(_activity, (int)flWidth0, (int)flHeight0, (int)flXpos0, (int)flYpos0, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	public static void on_HideIconAd()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					SDKAgent.hideIcon(_activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public static int hasNative(int pageIndex){
	    return SDKAgent.hasNative(strPageName[pageIndex]) ? 1 : 0;
	}
	/**
	 * flHeight0 is the ad height and is passed to showNative. pageIndex picks the page name.
	 */
	public static void on_ShowNativeAd(final float flHeight0,final int pageIndex)
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if(SDKAgent.hasNative(strPageName[pageIndex])){
						getScreenHeight(_activity);
						float mScreenWidth = getScreenWidth(_activity);
						float mYpos = 0;
						// a 320x250 ad scaled to the screen width; shift it down when it does not fill the given height
						if(flHeight0/250.0f*320.0f >= mScreenWidth){
							float mAdHeight = 250.0f * (mScreenWidth / 320.0f);
							mYpos = flHeight0 - mAdHeight;
						}
						// Width is the full screen width and x is -1; only the y offset depends on
						// the check above, and a bad pageIndex throws inside the try and is only
						// printed.
						SDKAgent.showNative(_activity, (int)mScreenWidth, (int)flHeight0, -1, (int)mYpos, strPageName[pageIndex]);
					}
				} catch (Exception e) {e.printStackTrace();}
			}
		});
	}
	public static void on_ShowNativeAd(final float flHeight0)
	{
		if(_activity == null)
			return;
		
		// Uses page index 0, the first entry of strPageName.
		on_ShowNativeAd(flHeight0,0);
	}
	public static void on_HideNativeAd()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					SDKAgent.hideNative(_activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	public static int hasVideo()
	{
	    return SDKAgent.hasVideo("") ? 1 : 0;
	}
	public static void play_Video()
	{
		if(_activity == null)
			return;
		
		// A completed reward reaches Unity through onRewarded, not through a return value here.
		new Thread()
		{
			public void run()
			{
				SDKAgent.showVideo("");
			}
		}.start();
	}
	
	
	
	public static int hasGif()
	{
	    return SDKAgent.hasInterstitialGift("gift") ? 1 : 0;
	}
	
	public static void ShowGiftAd()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					SDKAgent.showInterstitialGift("gift");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public static int hasMore()
	{
	    return SDKAgent.hasMore() ? 1 : 0;
	}
	public static void ShowMoreAd()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					SDKAgent.showMore();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	public static int HasOffer()
	{
	    return SDKAgent.hasOffer() ? 1 : 0;
	}
	public static void ShowOffer()
	{
		if(_activity == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKAgent.showOffer();
			}
		});
	}
	
	public static void RunGameStart(int nLev)
	{
		
		// Zero-pads the level to three digits: 7 becomes Level_007, 42 becomes Level_042, 123
		// stays Level_123; each later if overwrites the earlier value, so their order matters.
		String strTemp = "00" + nLev;
		if(nLev > 9){
			strTemp = "0" + nLev;
		}
		
		if(nLev > 99){
			strTemp = "" + nLev;
		}
		strTemp = "Level_" + strTemp;
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("Name", "Mahjong Star");
		map.put("Level", strTemp);
	}
	public static void SetUmengWin(int nLev,int nType)
	{
		
		String strTemp = "00" + nLev;
		if(nLev > 9){
			strTemp = "0" + nLev;
		}
		
		if(nLev > 99){
			strTemp = "" + nLev;
		}
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("Name", "Mahjong Star");
		strTemp = "Level_" + strTemp;
		map.put("Level", strTemp);
		
	}
	
	public static void SetLevel(int nLev){
		if(_activity == null)
			return;
		SDKAgent.setLevel(nLev);
	}
	
	public static void BuyOK(int nIndex){
		
		if(_activity == null)
			return;
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("Name", "Mahjong Star");
		String strTemp = "CoinIndex:" + nIndex;
		map.put("Level", strTemp);
	}
	public static Activity GetActivity(){return _activity;}
	public static String GetPackageName(){return _activity.getPackageName();}
	
	

	
	@Override public void onAdLoadSucceeded(AdBase adBase) {}
	@Override public void onAdNoFound(AdBase adBase) {}
	@Override public void onAdError(AdBase adBase, String error, Exception e) {}
	@Override public void onRewarded(AdBase adBase) {
		super.onRewarded(adBase);
		// Only rewards whose ad type is "video" are forwarded, to Unity's EventManage object as
		// PlayVideoComplete.
		if("video".equals(adBase.type)){
			UnityPlayer.UnitySendMessage("EventManage", "PlayVideoComplete", "");
		}
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		// On API 17 and later getRealMetrics gives the full display size including system bars;
		// older versions use getMetrics, which leaves out decor such as the navigation bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		else
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private static int getScreenHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		else
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm.heightPixels;
	}
}
