/*
 * Stand-in for AdMob's interstitial (the AdMob SDK is not here). A load fills on the main looper;
 * a shown ad opens at once, closes after a few seconds on screen and is then used up.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    static final long SECONDS_ON_SCREEN = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            public void run() {
                loaded = true;
                Log.i("AdMob", "interstitial loaded for " + adUnitId);
                adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("AdMob", "interstitial shown for " + adUnitId);
        adListener.onAdOpened();
        handler.postDelayed(new Runnable() {
            public void run() {
                adListener.onAdClosed();
            }
        }, SECONDS_ON_SCREEN * 1000);
    }
}
