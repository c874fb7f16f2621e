/*
 * Activity that hosts the Unity player view and forwards lifecycle, input, memory and
 * configuration events to it. onCreate builds the player, lays a splash image over it until
 * LongAdSDK.HideSplash removes it, and publishes itself in the static fields that LongAdSDK and
 * other code read. It also registers the GameSdkPlay billing object with Pay and sets up Play
 * Games sign-in through mHelper. Leaderboard calls go through mHelper, purchases through Pay with
 * results sent to Unity as messages, and activity results reach the billing object first.
 */
package com.fendatia.classic.solitaire.puzzle.mahjong.star;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.common.util.GameHelper;
import com.common.util.GameHelperListener;
import com.common.util.Purchase;
import com.crazybuzz.lib.SDKAgent;
import com.google.android.gms.games.Games;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class UnityPlayerActivity extends Activity {

    protected GameHelper mHelper = null;
    ImageView bgView = null;
    protected UnityPlayer mUnityPlayer;
    GameSdkPlay googlePay;
    public static Activity _activity;


    private View view = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content is set, so it precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // The splash is added as a child of mUnityPlayer, so this has to follow its creation.
        addSplash();

        _activity = this;
        // Set before the SDK calls below; until this runs, LongAdSDK's methods return without
        // doing anything.
        LongAdSDK._activity = this;

        new LongAdSDK();
        SDKAgent.exeActiveTaskReward();
        SDKAgent.onCreate(_activity);

        googlePay = new GameSdkPlay(this);
        // GameSdkPlay is passed to Pay.onCreate, so it is the Payable that Pay.pay forwards
        // purchases to.
        Pay.onCreate(googlePay);

        if (mHelper == null) {
            // games client
            mHelper = new GameHelper(this, 1);
            mHelper.enableDebugLog(false);
        }

        mHelper.setup(new GameHelperListener() {
            @Override
            public void onSignInSucceeded() {
                // After a successful sign-in, Unity's EventManage object receives UpdateRankScore;
                // a failed sign-in does nothing.
                UnityPlayer.UnitySendMessage("EventManage", "UpdateRankScore", "");
            }

            @Override
            public void onSignInFailed() {
            }
        });
    }

    void addSplash() {
        bgView = new ImageView(this);
        // The drawable is found by name at runtime; a missing resource gives id 0, and
        // setBackgroundResource(0) leaves the view without a background.
        int id = getResources().getIdentifier("splash", "drawable", this.getPackageName());

        bgView.setBackgroundResource(id);


        this.mUnityPlayer.addView(bgView);
        bgView.setScaleType(ImageView.ScaleType.FIT_CENTER);

    }

    public void hideSplash() {
        // Clearing bgView below makes repeated calls return here instead of removing the view
        // twice.
        if (bgView == null) {
            return;
        }
        this.mUnityPlayer.removeView(bgView);
        bgView = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so later getIntent calls return it rather than the one that first
        // started the activity.
        setIntent(intent);
    }

    // Quit Unity
    @Override
    protected void onDestroy() {

        // The SDK and billing are shut down before Unity quits; a billing exception is only
        // logged, so quit still runs.
        SDKAgent.onDestroy(this);
        if (googlePay != null) {
            try {
                googlePay.onDestroy();
            } catch (Exception s) {
                Log.d("Touch", "onDestroy" + s.getMessage());
            }
        }


        mUnityPlayer.quit();
        super.onDestroy();
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();

        mUnityPlayer.pause();
        SDKAgent.onPause(this);
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();

        mUnityPlayer.resume();
        SDKAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        mUnityPlayer.stop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical trim level is passed on to Unity as low memory.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to Unity; other keys take the normal dispatch, which
        // reaches the onKeyDown and onKeyUp overrides below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
        {

            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)  {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }


    // show rank
    public void on_RankMain() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Signed in, it opens the leaderboard with request code 5001; otherwise it starts
                // sign-in, and any exception from that is swallowed.
                if (mHelper.isSignedIn()) {
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mHelper.getApiClient(), getString(R.string.leaderboard_high_levels)), 5001);
                } else {
                    try {
                        mHelper.beginUserInitiatedSignIn();
                    } catch (Exception e) {
                    }
                }
            }
        });

    }

    //Update Score
    public void Set_RankValue(int nScore, int nType) {

        // A score is submitted only while the API client is connected; otherwise it is not sent.
        if (mHelper.getApiClient().isConnected()) {
            if (nType == 1) {
                Games.Leaderboards.submitScore(mHelper.getApiClient(), getString(R.string.leaderboard_high_levels), nScore);
            } else {
                Games.Leaderboards.submitScore(mHelper.getApiClient(), getString(R.string.leaderboard_high_levels), nScore);
            }
        }
    }

    //Buy Coin
    public void BuyCoin(final int coins) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Name", "Mahjong Star");
        map.put("PayType", "Type_" + String.format("%02d", coins));

        // A negative count returns without starting a purchase; zero still goes on to Pay.pay.
        if (coins < 0) {
            return;
        }

        Pay.pay(coins, new Payable.PayResultsListening() {
            @Override
            public void payOk(int coinCount, Purchase info) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Name", "Mahjong Star");
                map.put("PayType", "Type_" + String.format("%02d", coinCount));

                // The purchased count goes to Unity as text, for example 5 becomes "5".
                UnityPlayer.UnitySendMessage("EventManage", "onBuyComplete", String.valueOf(coinCount));

                double price[] = {0.99, 2.99, 4.99, 9.99, 19.99, 29.99, 4.99};

            }

            @Override
            public void payFail(int coinCount, Purchase info) {
                System.out.println("mg  付款失败" +coinCount );

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {

        // Every activity result, including the leaderboard's 5001, goes to the billing object
        // before the superclass.
        if(googlePay != null){
            googlePay.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
    public String GetPackageName(){	return this.getPackageName();}
}
