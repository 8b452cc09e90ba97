/*
 * Plays Vungle ads through the SDK's shared VunglePub instance, which is started with an app ID
 * from native code. It tells native code when an ad starts and when it finishes. The lifecycle
 * methods only log, and the SDK does its own caching. The static me field lets native calls reach
 * the last instance built.
 */
package com.zalnelor.tools.ads;

import android.app.Activity;
import android.util.Log;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class VungleAds
{
	protected static final String _debugLogTag = "VungleAds";
	protected static boolean _debugLogEnabled = false;
	private static VungleAds me = null;
	final VunglePub vunglePub = VunglePub.getInstance();

	protected String _appID;
	protected Activity _appActivity;

	private final EventListener vungleListener = new EventListener() {
		@Override
		public void onAdEnd(boolean wasCallToActionClicked) {
			// The finish is reported whether or not the call to action was clicked.
			logDebug("onAdColonyAdAttemptFinished");
			finishedShowingInterstitialAd();

		}
		@Override
		public void onAdStart() {
			logDebug("onVungleAdstarted");
		}
		@Override
		public void onAdUnavailable(String reason) {
			// playAd found no ad after the started notification, so native code is told it finished.
			finishedShowingInterstitialAd();
		}
		@Override
		public void onAdPlayableChanged(boolean isAdPlayable) {
		}

		@Override
		public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
		}
	};

	public VungleAds(Activity appActivity)
	{
		// Each new instance replaces the static reference. Listeners are set after init on the
		// shared SDK object.
		me = this;
		_appActivity = appActivity;
		vunglePub.init(appActivity, getVungleAppID());
		vunglePub.setEventListeners(vungleListener);
		logDebug("Initialized the _appActivity.");
	}

// App state methods.
	public void destroy()
	{
		logDebug("destroy");
	}
	public void pause()
	{
		logDebug("pause");
	}
	public void start()
	{
		logDebug("start");
	}
	public void stop()
	{
		logDebug("stop");
	}
	public void resume()
	{
		logDebug("resume");
	}
	public boolean shouldCloseAdBackKeyPressed()
	{
		// The back key is never consumed for Vungle ads.
		return false;
	}

// Ad handling methods.
	public static boolean static_showInterstitialAdIfReady()
	{
		return me.showInterstitialAdIfReady();
	}
	public boolean showInterstitialAdIfReady()
	{
		logDebug("showInterstitialAdIfReady");
		// The result is only the SDK's playable check. When it is false, nothing is requested
		// here, so the SDK is relied on to fetch an ad.
		boolean isInterstitialReady = vunglePub.isAdPlayable();

		if (isInterstitialReady){
			logDebug("isInterstitialReady == true");
		}
		else{
			logDebug("isInterstitialReady == false");
		}

		if (isInterstitialReady){
			// Native code is told of the start before playAd is posted, and onAdEnd or
			// onAdUnavailable reports the finish.
			startedShowingInterstitialAd();
			logDebug("startedShowingInterstitialAd");
			_appActivity.runOnUiThread(new Runnable() {
				public void run() {
					vunglePub.playAd();
				}
			});
		}
		return isInterstitialReady;
	}

	private void loadInterstitialAd()
	{
		logDebug("loadInterstitialAd is called automatically inside of Vungle.");
	}

	static void logDebug(String msg) {
		if (_debugLogEnabled){
			Log.d(_debugLogTag, msg);
		}
	}

	// Implemented in native code.
	protected static native String getVungleAppID();
	protected static native void startedShowingInterstitialAd();
	protected static native void finishedShowingInterstitialAd();
}
