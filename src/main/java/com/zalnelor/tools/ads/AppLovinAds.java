/*
 * Shows AppLovin interstitial ads for native game code, which supplies the SDK key and hears when
 * a show starts and when it finishes. The constructor builds one SDK instance and one interstitial
 * dialog, attaches display, video and load listeners, then preloads an interstitial. It also
 * stores the instance statically for the static entry point. showInterstitialAdIfReady sets a
 * shared flag and tells native code a show started before the dialog is shown on the UI thread;
 * the hide and video-end callbacks clear that flag so the finish is reported once. The lifecycle
 * hooks only log, and resume calls a load method that does nothing.
 */
package com.zalnelor.tools.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

public class AppLovinAds {

    protected static final String _debugLogTag = "AppLovinAds";
    protected static boolean _debugLogEnabled = false;

    private com.applovin.sdk.AppLovinSdk _appLovinSdk;
    private com.applovin.adview.AppLovinInterstitialAdDialog _adDialog;
    /** Set when native code hears of a start, and cleared when it hears of the finish. */
    private boolean _isShowingInterstitialAd = false;

    protected Activity _appActivity;
    protected String _appID;
    protected String _appSignature;

    public AppLovinAds(Activity appActivity)
    {
        // Must run before static_showInterstitialAdIfReady is called; until then me is null and
        // that static call throws NullPointerException.
        me = this;

        _appActivity = appActivity;

        // Get SDK key from C++
        String sdkKey = getApplovinAppID();

        _appLovinSdk = AppLovinSdk.getInstance(sdkKey, new AppLovinSdkSettings(), _appActivity);
        // One dialog is reused for every show, so the listeners set on it in createAdListeners
        // apply to all later ads.
        _adDialog =  AppLovinInterstitialAd.create(_appLovinSdk, _appActivity);

        createAdListeners();

        // Asks the ad service to fetch an interstitial ahead of time, so isAdReadyToDisplay can
        // already be true on the first show request.
        _appLovinSdk.getAdService().preloadAd(AppLovinAdSize.INTERSTITIAL);

        logDebug("Initialized the _appActivity");
    }

    public void destroy() {
        logDebug("destroy");
    }

    public void pause() {
        logDebug("pause");
    }

    public void start() {
        logDebug("start");
    }

    public void stop() {
        logDebug("stop");
    }

    public void resume() {
        logDebug("resume");

        loadInterstitialAd();
    }

    public boolean shouldCloseAdBackKeyPressed() {
        return false;
    }

    private static AppLovinAds me = null;
    public static boolean static_showInterstitialAdIfReady() {
        return me.showInterstitialAdIfReady();
    }

    protected static native String getApplovinAppID();
    protected static native void startedShowingInterstitialAd();
    protected static native void finishedShowingInterstitialAd();

    private void createAdListeners() {
        _adDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                logDebug("adDisplayed");
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                logDebug("adHidden");
                // Both adHidden and videoPlaybackEnded report a finish. For a video ad, only the
                // first of them tells native code, so it hears of one finish for one start.
                if (_isShowingInterstitialAd) {
                    _isShowingInterstitialAd = false;
                    finishedShowingInterstitialAd();
                }
            }
        });

        _adDialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd ad) {
                logDebug("videoPlaybackBegan");
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean isTerminalEvent) {
                logDebug("videoPlaybackEnded");
                // The percent viewed and the terminal flag are ignored. A video stopped partway
                // therefore ends the show just like one watched in full.
                if (_isShowingInterstitialAd) {
                    _isShowingInterstitialAd = false;
                    finishedShowingInterstitialAd();
                }
            }

        });

        _adDialog.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                logDebug("adReceived");
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // A load failure is only logged and native code is not told. The next show request
                // simply finds no ad ready and returns false.
                logDebug("failed to load add with errorCode:" + errorCode);
            }

        });
    }

    public boolean showInterstitialAdIfReady() {
        logDebug("showInterstitialAdIfReady");
        boolean isInterstitialReady = _adDialog.isAdReadyToDisplay();

        if (isInterstitialReady) {
            logDebug("isInterstitialReady == true");
        } else {
            logDebug("isInterstitialReady == false");
        }

        if (isInterstitialReady) {
            // The flag is set before native code is told of the start, so whichever finish
            // callback comes first reports the matching finish.
            _isShowingInterstitialAd = true;
            startedShowingInterstitialAd();
            logDebug("startedShowingInterstitialAd");
            _appActivity.runOnUiThread(new Runnable() {
                public void run() {
                    _adDialog.show();
                }
            });
        }

        // Returns as soon as the show is queued on the UI thread, before the dialog has appeared.
        return isInterstitialReady;
    }

    /**
     * Empty, so resume reloads nothing here.
     */
    private void loadInterstitialAd() {
    }


    static void logDebug(String msg) {
        if (AppLovinAds._debugLogEnabled) {
            Log.d(AppLovinAds._debugLogTag, msg);
        }
    }
}
