/*
 * Stand-in for AppLovin's ad service (the AppLovin SDK is not here): a preload fills on the main
 * looper and is reported to the load listener; a shown ad is taken and the next one preloaded.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AppLovinAdService {
    private AppLovinAd preloadedAd;
    private AppLovinAdLoadListener loadListener;

    AppLovinAdService() {
    }

    public void preloadAd(final AppLovinAdSize size) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                preloadedAd = new AppLovinAd(size);
                Log.i("AppLovinSdk", "ad preloaded: " + size);
                if (loadListener != null) {
                    loadListener.adReceived(preloadedAd);
                }
            }
        });
    }

    public boolean hasPreloadedAd(AppLovinAdSize size) {
        return preloadedAd != null && preloadedAd.getSize() == size;
    }

    public AppLovinAd takePreloadedAd() {
        AppLovinAd ad = preloadedAd;
        preloadedAd = null;
        return ad;
    }

    public void setLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }
}
