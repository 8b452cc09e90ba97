/*
 * Robolectric tests of the game's ads on a launched game activity. They cover the banner's
 * visibility switches, each network's interstitial call, the wait between interstitials, the back
 * key while a Chartboost interstitial is up, and a launch with one network turned off by system
 * property. Each test starts the game through Device.launch and confirms shows by counting
 * messages logged under the cocos2dcpp tag.
 */
package com.zalnelor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.zalnelor.tools.ads.AdColonyAds;
import com.zalnelor.tools.ads.AppLovinAds;
import com.zalnelor.tools.ads.ChartboostAds;
import com.zalnelor.tools.ads.GoogleAds;
import com.zalnelor.tools.ads.VungleAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Searches the children of the content view's first child and returns the first AdView found,
     * or null, in which case the caller's getVisibility throws.
     */
    private static AdView banner(Activity game) {
        ViewGroup frame = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof AdView) {
                return (AdView) frame.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void bannerShowsHidesAndShowsAgain() throws Exception {
        Activity game = Device.launch().get();
        assertEquals(View.VISIBLE, banner(game).getVisibility());

        // Hiding must set GONE rather than INVISIBLE, and enabling afterwards must bring the same
        // banner back to VISIBLE.
        GoogleAds.static_setBannerAdHidden(true);
        assertEquals(View.GONE, banner(game).getVisibility());

        GoogleAds.static_setBannerAdEnabled(true);
        assertEquals(View.VISIBLE, banner(game).getVisibility());
    }

    @Test
    public void eachNetworkShowsAReadyInterstitialOnce() throws Exception {
        Device.launch();
        // LinkedHashMap keeps the networks in insertion order, so they are checked in a fixed
        // sequence.
        Map<String, Callable<Boolean>> networks = new LinkedHashMap<String, Callable<Boolean>>();
        networks.put("GoogleAds", GoogleAds::static_showInterstitialAdIfReady);
        networks.put("ChartboostAds", ChartboostAds::static_showInterstitialAdIfReady);
        networks.put("AdColonyAds", AdColonyAds::static_showInterstitialAdIfReady);
        networks.put("AppLovinAds", AppLovinAds::static_showInterstitialAdIfReady);
        networks.put("VungleAds", VungleAds::static_showInterstitialAdIfReady);

        for (Map.Entry<String, Callable<Boolean>> network : networks.entrySet()) {
            String name = network.getKey();
            // The first call must show the ready ad, and the second, made while that ad is still
            // up, must return false.
            assertTrue(name, network.getValue().call());
            assertFalse(name, network.getValue().call());
            // Five seconds on the main looper let the ad finish, so its finished message is
            // logged; each message must appear exactly once per network.
            Device.idleFor(5);
            assertEquals(name, 1, Device.timesLogged("cocos2dcpp", name + ".startedShowingInterstitialAd"));
            assertEquals(name, 1, Device.timesLogged("cocos2dcpp", name + ".finishedShowingInterstitialAd"));
        }
    }

    @Test
    public void admobAndChartboostAskForANewAdWhenNoneIsReady() throws Exception {
        Device.launch();
        assertTrue(GoogleAds.static_showInterstitialAdIfReady());
        Device.idleFor(5);
        // No ad is ready right after one was shown, so this call returns false but asks for a new
        // one; Device.idle lets that load finish, and the next call shows it.
        assertFalse(GoogleAds.static_showInterstitialAdIfReady());
        Device.idle();
        assertTrue(GoogleAds.static_showInterstitialAdIfReady());

        assertTrue(ChartboostAds.static_showInterstitialAdIfReady());
        assertFalse(ChartboostAds.static_showInterstitialAdIfReady());
        Device.idle();
        assertTrue(ChartboostAds.static_showInterstitialAdIfReady());
    }

    @Test
    public void interstitialWaitPeriod() throws Exception {
        Device.launch();
        // With a delay of 0, the first check passes and one made right after it fails; the test
        // expects the wait to be over after 1100 ms.
        GameActivity.updateInterstitialAdDelay(0);
        assertTrue(GameActivity.static_isWaitPeriodCompleteToShowNextInterstitialAd());
        assertFalse(GameActivity.static_isWaitPeriodCompleteToShowNextInterstitialAd());
        Thread.sleep(1100);
        assertTrue(GameActivity.static_isWaitPeriodCompleteToShowNextInterstitialAd());
    }

    @Test
    public void backKeyClosesAChartboostInterstitialElseLeaves() throws Exception {
        Activity game = Device.launch().get();
        assertTrue(ChartboostAds.static_showInterstitialAdIfReady());

        // The first back press only closes the interstitial; the second, with nothing showing,
        // finishes the activity.
        game.onBackPressed();
        assertTrue(Device.logged("cocos2dcpp", "ChartboostAds.finishedShowingInterstitialAd"));
        assertFalse(game.isFinishing());

        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void disabledNetworkIsLeftOutAndTheLifecycleRuns() throws Exception {
        // The property turns Chartboost off for this launch and is cleared in finally so later
        // tests get the default; the test then expects nothing under the Chartboost tag, while
        // Vungle still starts.
        System.setProperty("cocos2dcpp.isChartboostInterstitialAdsEnabled", "false");
        try {
            Device.launch().pause().stop().destroy();
        } finally {
            System.clearProperty("cocos2dcpp.isChartboostInterstitialAdsEnabled");
        }
        assertTrue(ShadowLog.getLogsForTag("Chartboost").isEmpty());
        assertTrue(Device.logged("VunglePub", "started for app vungle-app-placeholder"));
    }
}
