/*
 * Launches the activity under Robolectric and checks what it hands to Unity, the ad SDK, sign-in
 * and billing at start, through the lifecycle and for input, and how the rate, rank and coin entry
 * points behave. Results are read back from the lines each class logs under its own tag, gathered
 * by the log helper, which LongAdSDKTest also uses. Posted answers such as billing results have
 * run by the time Start.call returns, since it idles the main looper; the one test that calls Pay
 * directly idles the looper itself.
 */
package com.fendatia.classic.solitaire.puzzle.mahjong.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.common.util.BillingHelper;
import com.common.util.Purchase;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start and resume, which produce the SDK launch lines checked in the
        // first test.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Keeps only the message text of each entry under the tag, in logging order, so whole lists
     * can be compared with assertEquals.
     */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startShowsTheSplashOnUnityUntilHideSplash() throws Exception {
        // Robolectric creates the application class named in the manifest, so this confirms the
        // activity runs under LongApplication.
        assertTrue(activity.getApplication() instanceof LongApplication);
        // The player is the content view's first child, and the splash is the player's first
        // child, a view with a background.
        UnityPlayer player = (UnityPlayer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(player.getChildAt(0).getBackground() != null);
        assertEquals(1, Collections.frequency(log("Unity"), "new UnityPlayer"));
        // The order is pinned: the listener is set and the task reward run before the SDK's
        // onCreate.
        assertEquals(Arrays.asList("setAdListener", "exeActiveTaskReward", "onCreate", "onResume"), log("SDKAgent"));
        assertEquals(Arrays.asList("new GameHelper clients=1", "enableDebugLog false", "setup"), log("GameHelper"));

        Start.call("HideSplash");
        assertEquals(0, player.getChildCount());
        // A second HideSplash finds no splash and must neither throw nor remove anything else.
        Start.call("HideSplash");
        assertEquals(0, player.getChildCount());
    }

    @Test
    public void lifecycleAndInputReachUnity() {
        // Clears the launch lines so the Unity list below holds only this test's effects.
        ShadowLog.clear();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // Three memory signals give only two lowMemory lines in the expected list, so one of them
        // is not passed on.
        activity.onLowMemory();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // orientation=2 in the expected list is ORIENTATION_LANDSCAPE.
        controller.configurationChange(landscape);
        controller.windowFocusChanged(false);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // This constructor makes an ACTION_MULTIPLE event with key code 0, logged as action=2
        // code=0; KEYCODE_A is 29.
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        MotionEvent scroll = MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 5, 5, 0);
        // 8194 is SOURCE_MOUSE and action 8 is ACTION_SCROLL.
        scroll.setSource(InputDevice.SOURCE_MOUSE);
        activity.dispatchGenericMotionEvent(scroll);
        Intent next = new Intent("next");
        controller.newIntent(next);
        // The activity must adopt the new intent, so later getIntent calls see it.
        assertSame(next, activity.getIntent());
        controller.pause().stop().destroy();

        assertEquals(Arrays.asList("lowMemory", "lowMemory", "configurationChanged orientation=2",
                "windowFocusChanged false", "injectEvent key action=0 code=29", "injectEvent key action=1 code=29",
                "injectEvent key action=2 code=0", "injectEvent motion action=0 source=2",
                "injectEvent motion action=8 source=8194", "pause", "stop", "quit"), log("Unity"));
        // No onResume appears because the launch lines were cleared; closing gives Unity pause,
        // stop and quit and billing one dispose.
        assertEquals(Arrays.asList("onPause", "onDestroy"), log("SDKAgent"));
        assertEquals(Arrays.asList("dispose"), log("Billing"));
    }

    @Test
    public void rateOpensTheMarketPageOfThisPackage() throws Exception {
        Start.call("on_Rate");
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market link is built from the running package name.
        assertEquals("market://details?id=com.fendatia.classic.solitaire.puzzle.mahjong.star", market.getDataString());
    }

    @Test
    public void getActivityAndGetPackageNameGiveTheRunningActivity() throws Exception {
        assertSame(activity, Start.call("GetActivity"));
        assertEquals("com.fendatia.classic.solitaire.puzzle.mahjong.star", Start.call("GetPackageName"));
    }

    @Test
    public void rankSignsInFirstThenOpensTheBoardWithScoresSubmittedWhileConnected() throws Exception {
        // Not signed in yet, so this score is not submitted and on_Rank signs in instead of
        // opening the board; GameHelper's sign-in connects at once and reports success, after
        // which Unity is told UpdateRankScore.
        Start.call("Set_RankValue 40 1");
        Start.call("on_Rank");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(log("Unity").contains("UnitySendMessage EventManage UpdateRankScore \"\""));

        Start.call("Set_RankValue 55 2");
        Start.call("on_Rank");
        ShadowActivity.IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        // The board uses request code 5001, apart from billing's 10001.
        assertEquals(5001, board.requestCode);
        assertEquals(activity.getString(R.string.leaderboard_high_levels), board.intent.getStringExtra("leaderboardId"));
        // The board holds only 55, which shows the 40 given while disconnected was never
        // submitted.
        assertEquals(Arrays.asList(55L), board.intent.getSerializableExtra("scores"));

        // Billing sees the board's result first.
        shadowOf(activity).receiveResult(board.intent, Activity.RESULT_CANCELED, null);
        // RESULT_CANCELED is 0, and billing receives the board's request code unchanged.
        assertTrue(log("Billing").contains("handleActivityResult 5001 0"));
    }

    @Test
    public void buyCoinsComesBackUnpaidUnlessATestSetsBillingToPaid() throws Exception {
        ShadowLog.clear();
        Start.call("BuyCoins 120");
        // The paid flag lives in a static field for the rest of the run, so the finally block
        // resets it for later tests.
        BillingHelper.setPaid(true);
        try {
            Start.call("BuyCoins 300");
            // A negative count never reaches billing: no launch line appears for it.
            Start.call("BuyCoins -5");
        } finally {
            BillingHelper.setPaid(false);
        }
        // The flag is read at launch, so 120 answers unpaid even though no answer had run yet;
        // each answer is logged after its launch.
        assertEquals(Arrays.asList("launchPurchaseFlow coins_120 request=10001", "unpaid coins_120",
                "launchPurchaseFlow coins_300 request=10001", "paid coins_300"), log("Billing"));
        // Only the paid purchase reaches Unity, with the coin count as the message.
        assertEquals(Arrays.asList("UnitySendMessage EventManage onBuyComplete \"300\""), log("Unity"));
    }

    @Test
    public void payKeepsTheFirstListenerForACountAndIgnoresUnknownIds() {
        final List<String> answers = new ArrayList<String>();
        for (final String name : new String[] {"first", "second"}) {
            Pay.pay(7, new Payable.PayResultsListening() {
                @Override
                public void payOk(int coinCount, Purchase info) {
                    answers.add(name + " ok " + coinCount);
                }

                @Override
                public void payFail(int coinCount, Purchase info) {
                    answers.add(name + " fail " + coinCount);
                }
            });
        }
        // Count 8 was never requested, so this answer reaches no listener.
        Pay.payOK(8, null);
        // Pay is called here without Start.call, so the looper is idled by hand to deliver the
        // posted answers.
        shadowOf(Looper.getMainLooper()).idle();
        // Both unpaid answers for count 7 go to the first listener; the second one registered for
        // 7 never hears anything.
        assertEquals(Arrays.asList("first fail 7", "first fail 7"), answers);
    }
}
