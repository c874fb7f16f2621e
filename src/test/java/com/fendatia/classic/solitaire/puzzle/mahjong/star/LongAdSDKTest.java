/*
 * Drives LongAdSDK's static entry points the way the game's scripts would, through Start.call, and
 * checks what they pass on by reading the lines SDKAgent and Unity write to the log. Each test
 * starts from a newly set-up activity with an empty log, so every expected list holds only what
 * that test's own calls produced. Start.call waits for new threads and runs the main looper before
 * it returns, so posted work such as the exit dialog or a video reward has already happened when
 * the assertions run.
 */
package com.fendatia.classic.solitaire.puzzle.mahjong.star;

import static com.fendatia.classic.solitaire.puzzle.mahjong.star.Start.call;
import static com.fendatia.classic.solitaire.puzzle.mahjong.star.UnityPlayerActivityTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.crazybuzz.lib.ads.model.AdBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

// At mdpi the screen is 1080 pixels wide, as in the native ad's comment.
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
@RunWith(RobolectricTestRunner.class)
public class LongAdSDKTest {

    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, so SDKAgent holds an
        // activity and reports every ad as available.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Clearing drops the launch lines (setAdListener, onCreate, onResume and the Unity and
        // sign-in lines), which would otherwise lead every list checked below.
        ShadowLog.clear();
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() throws Exception {
        call("ShowBanner");
        call("HideBanner");
        // 80 is the value of Gravity.BOTTOM, which is how the expected line pins the banner to the
        // bottom of the screen.
        assertEquals(Arrays.asList("showBanner gravity=80", "hideBanner"), log("SDKAgent"));
    }

    @Test
    public void interstitialsShowWithTheirTypeAndPage() throws Exception {
        for (String entry : new String[] {"on_FullScreen", "on_ShowPauseDlgAd0", "on_ShowPauseDlgAd1", "on_ShowWinDlgAd0",
                "on_ShowWinDlgAd1", "on_ShowFailDlgAd0", "on_ShowFailDlgAd1", "on_HideHomeShowInterstitial",
                "SetHomeShowInterstitial 0", "SetHomeShowInterstitial 2"}) {
            call(entry);
        }
        // The pairs pin the mapping: a trailing 0 becomes type 1 and a trailing 1 type 2, on pages
        // pause, success and failed, while on_FullScreen uses the one-argument form with page
        // home; on_HideHomeShowInterstitial and SetHomeShowInterstitial 0 both give false, and 2
        // gives true.
        assertEquals(Arrays.asList("showInterstitial home", "showInterstitial true 1 pause", "showInterstitial true 2 pause",
                "showInterstitial true 1 success", "showInterstitial true 2 success", "showInterstitial true 1 failed",
                "showInterstitial true 2 failed", "setHomeShowInterstitial false", "setHomeShowInterstitial false",
                "setHomeShowInterstitial true"), log("SDKAgent"));
    }

    @Test
    public void exitDialogEndsTheActivityOnYesOnly() throws Exception {
        // The dialog is built on the UI thread and is showing once call returns, so the next call
        // can press one of its buttons.
        call("on_Exit");
        // No presses the negative button, which must leave the activity running.
        call("No");
        assertFalse(activity.isFinishing());
        call("on_Exit");
        call("Yes");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void iconShowsAtWholePixelsAndHides() throws Exception {
        // The answer is the Integer 1, not a boolean, because assertEquals compares it as an
        // Object with the boxed 1.
        assertEquals(1, call("hasIcon"));
        // The expected line shows each coordinate cut toward zero, 10.7 to 10 and 100.9 to 100,
        // and reordered to width, height, x, y.
        call("on_ShowIcon 10.7 20.2 100.9 50.5");
        call("on_HideIconAd");
        // The second hasIcon comes from on_ShowIcon itself, which asks for availability before
        // showing.
        assertEquals(Arrays.asList("hasIcon", "hasIcon", "showIcon 100 50 10 20", "hideIcon"), log("SDKAgent"));
    }

    @Test
    public void nativeAdSpansTheScreenWidthAndShiftsDownWhenShorterThanItsHeight() throws Exception {
        assertEquals(1, call("hasNative 3"));
        // Height 1000 on page 3, which the SDK sees as page success; without an index, as in the
        // next call, the page is empty.
        call("on_ShowNativeAd 1000 3");
        call("on_ShowNativeAd 100");
        call("on_HideNativeAd");
        // Each show is preceded by its own hasNative line for the same page; width is the
        // 1080-pixel screen width from the qualifiers, x is -1, and y is 156 for the 1000-pixel ad
        // against 0 for the 100-pixel one.
        assertEquals(Arrays.asList("hasNative success", "hasNative success", "showNative 1080 1000 -1 156 success",
                "hasNative ", "showNative 1080 100 -1 0 ", "hideNative"), log("SDKAgent"));
    }

    @Test
    public void pageIndexOutsideZeroToFourThrowsFromHasNativeOnly() throws Exception {
        try {
            // Start.call rethrows the cause of the reflective call's exception, so the
            // ArrayIndexOutOfBoundsException surfaces here unwrapped.
            call("hasNative 5");
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
        // A page index of -1 on show throws nothing and reaches the SDK not at all, not even as a
        // hasNative line.
        call("on_ShowNativeAd 1000 -1");
        assertTrue(log("SDKAgent").isEmpty());
    }

    @Test
    public void videoRewardReachesUnity() throws Exception {
        assertEquals(1, call("hasVideo"));
        call("play_Video");
        // Any reward posted to the main looper has run by now, because Start.call idles the looper
        // before returning.
        assertEquals(Arrays.asList("UnitySendMessage EventManage PlayVideoComplete \"\""), log("Unity"));
    }

    @Test
    public void onlyAVideoRewardReachesUnity() {
        AdBase gift = new AdBase();
        gift.type = "gift";
        // A fresh LongAdSDK gets an ad typed gift directly, so only the ad's type decides, and
        // nothing reaches Unity for it.
        new LongAdSDK().onRewarded(gift);
        assertTrue(log("Unity").isEmpty());
    }

    @Test
    public void giftMoreGamesAndOfferShowWhenAvailable() throws Exception {
        // hasGif asks the SDK about the gift page; all three answers are the Integer 1.
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(call("hasGif"), call("hasMore"), call("HasOffer")));
        call("ShowGiftAd");
        call("ShowMoreAd");
        call("ShowOffer");
        assertEquals(Arrays.asList("hasInterstitialGift gift", "hasMore", "hasOffer", "showInterstitialGift gift",
                "showMore", "showOffer"), log("SDKAgent"));
    }

    @Test
    public void setLevelHandsTheLevelToTheSdk() throws Exception {
        call("SetLevel 12");
        assertEquals(Arrays.asList("setLevel 12"), log("SDKAgent"));
    }

    @Test
    public void entryPointsReturnAtOnceBeforeAnActivityIsRegistered() throws Exception {
        // GetActivity otherwise returns the running activity, as UnityPlayerActivityTest shows;
        // nulling this static field recreates the state before one is registered.
        LongAdSDK._activity = null;
        for (String entry : new String[] {"HideSplash", "ShowBanner", "HideBanner", "on_FullScreen", "on_HideHomeShowInterstitial",
                "on_ShowPauseDlgAd0", "on_ShowPauseDlgAd1", "on_ShowWinDlgAd0", "on_ShowWinDlgAd1", "on_ShowFailDlgAd0",
                "on_ShowFailDlgAd1", "on_Exit", "on_Rate", "on_Rank", "Set_RankValue 5 1", "BuyCoins 120",
                "on_ShowIcon 1 1 1 1", "on_HideIconAd", "on_ShowNativeAd 100 1", "on_ShowNativeAd 100",
                "on_HideNativeAd", "play_Video", "ShowGiftAd", "ShowMoreAd", "ShowOffer", "SetLevel 3"}) {
            call(entry);
        }
        assertNull(call("GetActivity"));
        // No line under any tag, so none of these calls reached the SDK, billing, sign-in or
        // Unity, not even through the availability checks inside them.
        assertTrue(ShadowLog.getLogs().isEmpty());
        // SetHomeShowInterstitial is left out of the list above because it still reaches the SDK
        // with no activity; 1 gives true.
        call("SetHomeShowInterstitial 1");
        assertEquals(Arrays.asList("setHomeShowInterstitial true"), log("SDKAgent"));
    }
}
