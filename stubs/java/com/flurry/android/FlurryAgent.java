/*
 * Stand-in for the Flurry analytics SDK. A session is opened for a key and closed again, and events
 * are recorded in the open session; each is written to android.util.Log under the tag
 * "FlurryAgent" (a device would send them to the analytics service).
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static String sessionKey;

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
        sessionKey = apiKey;
        Log.i(TAG, "session started for " + apiKey);
    }

    public static void onEndSession(Context context) {
        if (sessionKey != null) {
            Log.i(TAG, "session ended for " + sessionKey);
            sessionKey = null;
        }
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, "event " + eventId + (sessionKey == null ? " (no session)" : " in session " + sessionKey));
    }
}
