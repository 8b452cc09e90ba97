/*
 * Stand-in for the Chartboost SDK (the SDK is not here). A cache request fills on the main looper;
 * a shown interstitial stays on screen a few seconds (or until the back key) and is then used up.
 * The delegate's should... answers are asked before requesting and displaying.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static final String TAG = "Chartboost";
    static final long SECONDS_ON_SCREEN = 5;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> cachedLocations = new HashSet<String>();
    private static ChartboostDelegate delegate;
    private static String locationOnScreen;

    private static final Runnable closeInterstitial = new Runnable() {
        public void run() {
            String location = locationOnScreen;
            locationOnScreen = null;
            delegate.didCloseInterstitial(location);
            delegate.didDismissInterstitial(location);
        }
    };

    private Chartboost() {
    }

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        cachedLocations.clear();
        locationOnScreen = null;
        Log.i(TAG, "started for app " + appId);
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void setImpressionsUseActivities(boolean useActivities) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /** Closes an interstitial that is on screen and reports that the key was taken. */
    public static boolean onBackPressed() {
        if (locationOnScreen == null) {
            return false;
        }
        handler.removeCallbacks(closeInterstitial);
        closeInterstitial.run();
        return true;
    }

    public static boolean hasInterstitial(String location) {
        return cachedLocations.contains(location);
    }

    public static void cacheInterstitial(final String location) {
        if (!delegate.shouldRequestInterstitial(location)) {
            return;
        }
        handler.post(new Runnable() {
            public void run() {
                cachedLocations.add(location);
                Log.i(TAG, "interstitial cached at " + location);
                delegate.didCacheInterstitial(location);
            }
        });
    }

    public static void showInterstitial(String location) {
        if (!cachedLocations.contains(location) || !delegate.shouldDisplayInterstitial(location)) {
            return;
        }
        cachedLocations.remove(location);
        locationOnScreen = location;
        Log.i(TAG, "interstitial shown at " + location);
        delegate.didDisplayInterstitial(location);
        handler.postDelayed(closeInterstitial, SECONDS_ON_SCREEN * 1000);
    }
}
