/*
 * Shows AdColony interstitial video ads for native game code, which supplies the app and zone IDs
 * through native methods and hears when a show starts and when it finishes. The constructor
 * configures the SDK and keeps the instance in a static field so the static entry point can reach
 * it. Pause and resume are forwarded to the SDK, while the other lifecycle hooks only log. A show
 * asks the SDK whether the zone has a ready ad, tells native code it started, then shows the ad on
 * the UI thread; the SDK's attempt-finished callback reports the finish.
 */
package com.zalnelor.tools.ads;

import android.app.Activity;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

public class AdColonyAds implements AdColonyAdListener, AdColonyAdAvailabilityListener {

    protected static final String _debugLogTag = "AdColonyAds";
    protected static boolean _debugLogEnabled = false;

    protected Activity _appActivity;
    protected String _appID;
    protected String _appSignature;

    public AdColonyAds(Activity appActivity)
    {
        // Must run before static_showInterstitialAdIfReady is called; until then me is null and
        // that static call throws NullPointerException.
        me = this;

        _appActivity = appActivity;

        logDebug("Initialized the _appActivity.");

        // This client options string is passed as-is to AdColony.configure. The same zone ID from
        // native code is later used to build each ad.
        String clientOption = "version:1.1,store:google";

        AdColony.configure(_appActivity, clientOption, getAdColonyAppID(), getAdColonyZoneID());
        AdColony.addAdAvailabilityListener(this);
    }

    public void destroy() {
        logDebug("destroy");
    }

    public void pause() {
        logDebug("pause");
        AdColony.pause();
    }

    public void start() {
        logDebug("start");
    }

    public void stop() {
        logDebug("stop");
    }

    public void resume() {
        logDebug("resume");
        AdColony.resume(_appActivity);
        // This call only logs, because the SDK loads ads itself once it is configured.
        loadInterstitialAd();
    }

    public boolean shouldCloseAdBackKeyPressed() {
        return false;
    }


    private static AdColonyAds me = null;
    public static boolean static_showInterstitialAdIfReady() {
        return me.showInterstitialAdIfReady();
    }

    public boolean showInterstitialAdIfReady() {
        logDebug("showInterstitialAdIfReady");

        String zoneID = getAdColonyZoneID();
        // A fresh ad object is built for the configured zone on every call. This object is its
        // listener, so the attempt-finished callback reaches native code.
        final AdColonyVideoAd adcolonyAd = new AdColonyVideoAd(zoneID).withListener(this);

        boolean isInterstitialReady = adcolonyAd.isReady();
        if (isInterstitialReady) {
            logDebug("isInterstitialReady == true");
        } else {
            logDebug("isInterstitialReady == false");
        }

        if (isInterstitialReady) {
            AdColonyAds.startedShowingInterstitialAd();
            logDebug("startedShowingInterstitialAd");
            _appActivity.runOnUiThread(new Runnable() {
                public void run() {
                    adcolonyAd.show();
                }
            });
        }

        return isInterstitialReady;
    }

    protected static native String getAdColonyAppID();
    protected static native String getAdColonyZoneID();
    protected static native void startedShowingInterstitialAd();
    protected static native void finishedShowingInterstitialAd();

    private void loadInterstitialAd() {
        logDebug("loadInterstitialAd is called automatically inside of AdColony.");
    }

    @Override
    public void onAdColonyAdStarted(AdColonyAd ad) {
        logDebug("onAdColonyAdStarted");
    }

    @Override
    public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {
    }

    @Override
    public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
        // The finish is reported to native code whether or not the ad actually played.
        if (ad.noFill() || ad.notShown()) {
            logDebug("Failed to show ad.");
        }

        logDebug("onAdColonyAdAttemptFinished");
        AdColonyAds.finishedShowingInterstitialAd();
    }


    static void logDebug(String msg) {
        if (AdColonyAds._debugLogEnabled) {
            Log.d(AdColonyAds._debugLogTag, msg);
        }
    }
}
