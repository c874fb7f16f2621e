package com.crazybuzz.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.crazybuzz.lib.ads.model.AdBase;

/**
 * Stand-in for the ad SDK: it fetches and draws no ads. Every ad counts as available once
 * onCreate has run and until onDestroy; each call is logged with its arguments under the tag
 * "SDKAgent". A played video rewards the listener, and the exit dialog is a real dialog.
 */
public class SDKAgent {

    private static final String TAG = "SDKAgent";
    private static AdListener sListener;
    private static Activity sActivity;

    private static boolean ready(String call) {
        Log.d(TAG, call);
        return sActivity != null;
    }

    public static void setAdListener(AdListener listener) {
        ready("setAdListener");
        sListener = listener;
    }

    public static void exeActiveTaskReward() {
        ready("exeActiveTaskReward");
    }

    public static void onCreate(Activity activity) {
        sActivity = activity;
        ready("onCreate");
    }

    public static void onPause(Activity activity) {
        ready("onPause");
    }

    public static void onResume(Activity activity) {
        ready("onResume");
    }

    public static void onDestroy(Activity activity) {
        ready("onDestroy");
        sActivity = null;
    }

    public static void showBanner(Activity activity, int gravity) {
        ready("showBanner gravity=" + gravity);
    }

    public static void hideBanner(Activity activity) {
        ready("hideBanner");
    }

    public static void showInterstitial(String page) {
        ready("showInterstitial " + page);
    }

    public static void showInterstitial(boolean show, int type, String page) {
        ready("showInterstitial " + show + " " + type + " " + page);
    }

    public static void setHomeShowInterstitial(boolean show) {
        ready("setHomeShowInterstitial " + show);
    }

    public static void showExit(final Activity activity, final ExitListener listener) {
        ready("showExit");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage("Exit the game?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onExit();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onNo();
                            }
                        })
                        .show();
            }
        });
    }

    public static void exit(Activity activity) {
        ready("exit");
        activity.finish();
    }

    public static boolean hasIcon() {
        return ready("hasIcon");
    }

    public static void showIcon(Activity activity, int width, int height, int x, int y, Object extra) {
        ready("showIcon " + width + " " + height + " " + x + " " + y);
    }

    public static void hideIcon(Activity activity) {
        ready("hideIcon");
    }

    public static boolean hasNative(String page) {
        return ready("hasNative " + page);
    }

    public static void showNative(Activity activity, int width, int height, int x, int y, String page) {
        ready("showNative " + width + " " + height + " " + x + " " + y + " " + page);
    }

    public static void hideNative(Activity activity) {
        ready("hideNative");
    }

    public static boolean hasVideo(String page) {
        return ready("hasVideo " + page);
    }

    public static void showVideo(String page) {
        if (ready("showVideo " + page) && sListener != null) {
            final AdBase ad = new AdBase();
            ad.type = "video";
            sActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sListener.onRewarded(ad);
                }
            });
        }
    }

    public static boolean hasInterstitialGift(String page) {
        return ready("hasInterstitialGift " + page);
    }

    public static void showInterstitialGift(String page) {
        ready("showInterstitialGift " + page);
    }

    public static boolean hasMore() {
        return ready("hasMore");
    }

    public static void showMore() {
        ready("showMore");
    }

    public static boolean hasOffer() {
        return ready("hasOffer");
    }

    public static void showOffer() {
        ready("showOffer");
    }

    public static void setLevel(int level) {
        ready("setLevel " + level);
    }
}
