/*
 * Stand-in for the AdColony SDK (the SDK is not here). Configured zones fill on the main looper and
 * tell the availability listeners; a zone whose ad was shown loads the next one by itself.
 */
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AdColony {
    private static final String TAG = "AdColony";
    static final long SECONDS_ON_SCREEN = 5;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> readyZones = new HashSet<String>();
    private static final List<AdColonyAdAvailabilityListener> availabilityListeners =
            new ArrayList<AdColonyAdAvailabilityListener>();

    private AdColony() {
    }

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        readyZones.clear();
        availabilityListeners.clear();
        Log.i(TAG, "configured app " + appId);
        for (String zoneId : zoneIds) {
            load(zoneId);
        }
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
        availabilityListeners.add(listener);
    }

    /**
     * Empty here; AdColony uses pause and resume to follow the activity's state.
     */
    public static void pause() {
    }

    public static void resume(Activity activity) {
    }

    static boolean isReady(String zoneId) {
        return readyZones.contains(zoneId);
    }

    static void show(final String zoneId, final AdColonyAd ad, final AdColonyAdListener listener) {
        if (!readyZones.remove(zoneId)) {
            ad.noFill = true;
            listener.onAdColonyAdAttemptFinished(ad);
            return;
        }
        ad.shown = true;
        Log.i(TAG, "video shown in zone " + zoneId);
        listener.onAdColonyAdStarted(ad);
        // Ends the attempt after a fixed five seconds with no video, whereas AdColony ends it when
        // the video finishes or is closed.
        handler.postDelayed(new Runnable() {
            public void run() {
                listener.onAdColonyAdAttemptFinished(ad);
                load(zoneId);
            }
        }, SECONDS_ON_SCREEN * 1000);
    }

    private static void load(final String zoneId) {
        handler.post(new Runnable() {
            public void run() {
                readyZones.add(zoneId);
                Log.i(TAG, "video ready in zone " + zoneId);
                for (AdColonyAdAvailabilityListener listener : availabilityListeners) {
                    listener.onAdColonyAdAvailabilityChange(true, zoneId);
                }
            }
        });
    }
}
