/*
 * Stand-in for AppLovin's interstitial dialog (the AppLovin SDK is not here). It shows the video ad
 * that its SDK preloaded: displayed and playing at once, played to its end and hidden after a few
 * seconds on screen, and the SDK then preloads the next one by itself.
 */
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {
    static final long SECONDS_ON_SCREEN = 5;

    private final AppLovinAdService adService;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener playbackListener;

    AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
        adService = sdk.getAdService();
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        playbackListener = listener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        adService.setLoadListener(listener);
    }

    public boolean isAdReadyToDisplay() {
        return adService.hasPreloadedAd(AppLovinAdSize.INTERSTITIAL);
    }

    public void show() {
        final AppLovinAd ad = adService.takePreloadedAd();
        if (ad == null) {
            return;
        }
        Log.i("AppLovinSdk", "interstitial displayed");
        displayListener.adDisplayed(ad);
        playbackListener.videoPlaybackBegan(ad);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                playbackListener.videoPlaybackEnded(ad, 100, true);
                displayListener.adHidden(ad);
                adService.preloadAd(AppLovinAdSize.INTERSTITIAL);
            }
        }, SECONDS_ON_SCREEN * 1000);
    }
}
