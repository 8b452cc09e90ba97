/*
 * Stand-in for the Vungle SDK (the SDK is not here). After init an ad loads on the main looper;
 * playing it starts at once, ends after a few seconds on screen, and the next ad then loads by
 * itself.
 */
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class VunglePub {
    private static final String TAG = "VunglePub";
    static final int SECONDS_ON_SCREEN = 5;
    private static final VunglePub instance = new VunglePub();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener[] listeners = new EventListener[0];
    private boolean adPlayable;

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        adPlayable = false;
        Log.i(TAG, "started for app " + appId);
        loadAd();
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners = eventListeners;
    }

    public boolean isAdPlayable() {
        return adPlayable;
    }

    public void playAd() {
        if (!adPlayable) {
            for (EventListener listener : listeners) {
                listener.onAdUnavailable("no ad loaded");
            }
            return;
        }
        adPlayable = false;
        Log.i(TAG, "ad playing");
        for (EventListener listener : listeners) {
            listener.onAdPlayableChanged(false);
            listener.onAdStart();
        }
        // Ends after a fixed five seconds as a fully watched view with no call-to-action click,
        // whereas Vungle reports the real watch time and whether the viewer clicked.
        handler.postDelayed(new Runnable() {
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onVideoView(true, SECONDS_ON_SCREEN * 1000, SECONDS_ON_SCREEN * 1000);
                    listener.onAdEnd(false);
                }
                loadAd();
            }
        }, SECONDS_ON_SCREEN * 1000);
    }

    private void loadAd() {
        handler.post(new Runnable() {
            public void run() {
                adPlayable = true;
                Log.i(TAG, "ad playable");
                for (EventListener listener : listeners) {
                    listener.onAdPlayableChanged(true);
                }
            }
        });
    }
}
