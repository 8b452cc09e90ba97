package com.zalnelor.tools.ads;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

/**
 * Wraps the Chartboost SDK for one activity. The constructor stores the instance in a static so
 * native code can reach it through static_showInterstitialAdIfReady. Only interstitial display and
 * dismiss events are passed on to native code.
 */
public class ChartboostAds
{
	protected static final String _debugLogTag = "ChartboostAds";
	protected static boolean _debugLogEnabled = false;
	/**
	 * Holds the most recently constructed instance. static_showInterstitialAdIfReady dereferences
	 * it directly, so a ChartboostAds must be constructed before that call.
	 */
	private static ChartboostAds me = null;
	protected String _appID;
	protected String _appSignature;
	protected Activity _appActivity;
	/** Set when showInterstitialAdIfReady tells native code of a start, and cleared on dismiss. */
	private boolean _isShowingInterstitialAd = false;

	/**
	 * Every should* callback returns true, so every request and display the SDK asks about goes
	 * ahead. Only didDisplayInterstitial and didDismissInterstitial notify native code; the other
	 * callbacks only log.
	 */
	private ChartboostDelegate delegate = new ChartboostDelegate()
	{

		/**
		 * Called before requesting an interstitial via the Chartboost API server.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public boolean shouldRequestInterstitial(String location) {
			// The location may be null. It is logged as the text "null" so string concatenation
			// never sees a null reference.
			logDebug("SHOULD REQUEST INTERSTITIAL '" + (location == null ? "null" : location ) );
			return true;
		}
			/**
			 * Called before an interstitial will be displayed on the screen.
			 * @param location The location for the Chartboost impression type.
			 * @return true if a Chartboost impression should be displayed, otherwise false.
			 */
		@Override
		public boolean shouldDisplayInterstitial(String location) {
			logDebug("SHOULD DISPLAY INTERSTITIAL '" + (location == null ? "null" : location ) );
			return true;
		}

		/**
			 * Called after an interstitial has been loaded from the Chartboost API
			 * servers and cached locally.
			 * @param location The location for the Chartboost impression type.
			 */
		@Override
		public void didCacheInterstitial(String location) {
			logDebug("DID CACHE INTERSTITIAL '" + (location == null ? "null" : location ) );
		}

		/**
		 * Called after an interstitial has attempted to load from the Chartboost API
		 * servers but failed.
		 * @param location The location for the Chartboost impression type.
		 * @param error The reason for the error defined via a {@link com.chartboost.sdk.Model.CBError.CBImpressionError}.
		 */
		@Override
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
			logDebug("DID FAIL TO LOAD INTERSTITIAL '" + (location == null ? "null" : location )
					+ " Error: " + error.name());
		}

		/**
		 * Called after an interstitial has been dismissed.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public void didDismissInterstitial(String location) {
			// This pairs with the startedShowingInterstitialAd sent for the shown ad. Dismiss, not
			// close, is the event that tells native code the ad is finished.
			_isShowingInterstitialAd = false;
			finishedShowingInterstitialAd();
			logDebug("DID DISMISS INTERSTITIAL: " + (location == null ? "null" : location ) );
		}

		/**
		 * Called after an interstitial has been closed.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public void didCloseInterstitial(String location) {
			// Closing does not notify native code; the finished notification comes from
			// didDismissInterstitial.
			logDebug("DID CLOSE INTERSTITIAL: " + (location == null ? "null" : location ) );
		}

		/**
		 * Called after an interstitial has been clicked.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public void didClickInterstitial(String location) {
			logDebug("DID CLICK INTERSTITIAL: " + (location == null ? "null" : location ) );
		}

		/**
		 * Called after an interstitial has been displayed on the screen.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public void didDisplayInterstitial(String location) {
			// showInterstitialAdIfReady has already called startedShowingInterstitialAd before
			// showing, so native code is told here only of an ad shown some other way.
			if (!_isShowingInterstitialAd) {
				startedShowingInterstitialAd();
			}
			logDebug("DID DISPLAY INTERSTITIAL: " + (location == null ? "null" : location ) );
		}

		/**
		 * Called before requesting "More Apps" via the Chartboost API server.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public boolean shouldRequestMoreApps(String location) {
			logDebug("SHOULD REQUEST MORE APPS: " + (location == null ? "null" : location ) );
			return true;
		}

		/**
			 * Called before a "More Apps" page will be displayed on the screen.
			 * @param location The location for the Chartboost impression type.
			 * @return true if a Chartboost impression should be displayed, otherwise false.
			 */
		@Override
		public boolean shouldDisplayMoreApps(String location) {
			logDebug("SHOULD DISPLAY MORE APPS: " + (location == null ? "null" : location ) );
			return true;
		}

		/**
		 * Called after "More Apps" page has attempted to load from the Chartboost API
		 * servers but failed.
		 * @param location The location for the Chartboost impression type.
		 * @param error The reason for the error defined via a {@link com.chartboost.sdk.Model.CBError.CBImpressionError}.
		 */
		@Override
		public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
			logDebug("DID FAIL TO LOAD MOREAPPS " + (location == null ? "null" : location )
					+ " Error: " + error.name());
		}

		/**
		 * Called after "More Apps" page has been loaded from the Chartboost API
		 * servers and cached locally.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public void didCacheMoreApps(String location) {
			logDebug("DID CACHE MORE APPS: " + (location == null ? "null" : location ) );
		}

		/**
		 * Called after "More Apps" page has been dismissed.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public void didDismissMoreApps(String location) {
			logDebug("DID DISMISS MORE APPS " + (location == null ? "null" : location )  );
		}

		/**
		 * Called after "More Apps" page has been closed.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public void didCloseMoreApps(String location) {
			logDebug("DID CLOSE MORE APPS: " + (location == null ? "null" : location ) );
		}

		/**
		 * Called after "More Apps" page has been clicked.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public void didClickMoreApps(String location) {
			logDebug("DID CLICK MORE APPS: " + (location == null ? "null" : location ) );
		}

		/**
		 * Called after "More Apps" page has been displayed on the screen.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public void didDisplayMoreApps(String location) {
			logDebug("DID DISPLAY MORE APPS: " + (location == null ? "null" : location ) );
		}

		/**
		 * Called after a click is registered but could not be recorded.
		 * @param uri The uri to launch through the Android OS.
		 * @param error The Chartboost internal reason for the click failing (see {@link com.chartboost.sdk.Model.CBError.CBClickError}).
		 */
		@Override
		public void didFailToRecordClick(String uri, CBError.CBClickError error) {
			logDebug("DID FAILED TO RECORD CLICK " + (uri == null ? "null" : uri )
					+ ", error: " + error.name());
		}

		/**
		 * Called before a Chartboost reward video will be displayed on the screen.
		 * @param location The location for the Chartboost impression type.
		 * @return true if a Chartboost impression should be displayed, otherwise false.
		 */
		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			logDebug(String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", (location == null ? "null" : location ) ));
			return true;
		}

		/**
		 * Called after a Chartboost reward video has been loaded from the Chartboost API
		 * servers and cached locally.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public void didCacheRewardedVideo(String location) {
			logDebug(String.format("DID CACHE REWARDED VIDEO: '%s'", (location == null ? "null" : location ) ));
		}

		/**
		 * Called after a Chartboost reward video has failed to load.
		 * @param location The location for the Chartboost impression type.
		 * @param error The reason of the error via a {@link com.chartboost.sdk.Model.CBError.CBImpressionError}.
		 */
		@Override
		public void didFailToLoadRewardedVideo(String location,
											   CBError.CBImpressionError error) {
			logDebug( String.format(
							  "DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
							  (location == null ? "null" : location ), error.name()) );
		}

		/**
		 * Called after a Chartboost reward video has been dismissed.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public void didDismissRewardedVideo(String location) {
			logDebug( String.format("DID DISMISS REWARDED VIDEO '%s'",
					(location == null ? "null" : location ) ) );
		}

		/**
		 * Called after a Chartboost video has been closed.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public void didCloseRewardedVideo(String location) {
			logDebug( String.format("DID CLOSE REWARDED VIDEO '%s'",
					(location == null ? "null" : location ) ) );
		}

		/**
		 * Called after a Chartboost video has been clicked.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public void didClickRewardedVideo(String location) {
			logDebug( String.format("DID CLICK REWARDED VIDEO '%s'",
					(location == null ? "null" : location ) ) );
		}

		/**
		 * Called after a video has completed and the user should be rewarded based on the
		 * reward amount sent in.
		 * @param reward The amount of currency the user should be rewarded.
		 */
		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			logDebug( String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",
							(location == null ? "null" : location ), reward ) );
		}

		/**
		 * Called after a Chartboost video has been displayed on the screen.
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
		public void didDisplayRewardedVideo(String location) {
			logDebug( String.format("DID DISPLAY REWARDED VIDEO: '%s'",
					(location == null ? "null" : location ) ) );
		}

		@Override
		public void willDisplayVideo(String location) {
			// String.format prints a null location as "null", so no null check is needed here.
			logDebug( String.format("WILL DISPLAY VIDEO '%s", location));
		}

	};

	/**
	 * Order matters here. The app ID and signature come from native code and must be read before
	 * startWithAppId. The delegate and impression mode are set before onCreate.
	 */
	public ChartboostAds(Activity appActivity) {
		me = this;
		_appActivity = appActivity;
		logDebug("Initialized the _appActivity.");
		_appID = getChartboostAppID();
		_appSignature = getChartboostAppSignature();

		// Configure Chartboost shared instance.
		Chartboost.startWithAppId(_appActivity, _appID, _appSignature);
		Chartboost.setDelegate(delegate);

		Chartboost.setImpressionsUseActivities(true);
		Chartboost.onCreate(_appActivity);
	}


	/**
	 * destroy, pause, start, stop and resume forward to the matching Chartboost lifecycle call.
	 * Call each from the Activity callback of the same name.
	 */
	public void destroy()
	{
		logDebug("destroy");
		Chartboost.onDestroy(_appActivity);
	}
	public void pause()
	{
		logDebug("pause");
		Chartboost.onPause(_appActivity);
	}
	public void start()
	{
		logDebug("start");
		Chartboost.onStart(_appActivity);
	}
	public void stop()
	{
		logDebug("stop");
		Chartboost.onStop(_appActivity);
	}
	public void resume()
	{
		logDebug("resume");
		Chartboost.onResume(_appActivity);
		// Each resume also asks Chartboost to cache the "Default" interstitial, so one can be
		// ready by the next show request.
		loadInterstitialAd();
	}

	/**
	 * Returns what Chartboost.onBackPressed returns. When it is true, Chartboost handled the back
	 * press, and the caller should not process the key further.
	 */
	public boolean shouldCloseAdBackKeyPressed()
	{
		return Chartboost.onBackPressed();
	}

	/**
	 * Precondition: an instance must already exist, because me is not checked for null.
	 */
	public static boolean static_showInterstitialAdIfReady()
	{
		return me.showInterstitialAdIfReady();
	}

	/**
	 * The location string "Default" must be the same in hasInterstitial, showInterstitial and
	 * cacheInterstitial. When no ad is ready, this starts caching one and returns false, so the
	 * caller can try again later.
	 */
	public boolean showInterstitialAdIfReady()
	{
		logDebug("showInterstitialAdIfReady");
		boolean isInterstitialReady = Chartboost.hasInterstitial("Default");

		if (isInterstitialReady){
			logDebug("isInterstitialReady == true.");
		}
		else{
			logDebug("isInterstitialReady == false");
		}

		if (isInterstitialReady){
			// Native code is notified on the calling thread, before the show is posted to the UI
			// thread. It therefore learns of the ad before the ad appears.
			_isShowingInterstitialAd = true;
			startedShowingInterstitialAd();  // Notifies the native code.
			logDebug("startedShowingInterstitialAd");
			_appActivity.runOnUiThread(new Runnable() {
				public void run() {
					Chartboost.showInterstitial("Default");
				}
			});
		}
		else{
			loadInterstitialAd();
		}
		return isInterstitialReady;
	}

	private void loadInterstitialAd()
	{
		logDebug("loadInterstitialAd");
		Chartboost.cacheInterstitial("Default");

	}

	/**
	 * Logging only happens when _debugLogEnabled is true, and it is false by default.
	 */
	static void logDebug(String msg) {
		if (_debugLogEnabled){
			Log.d(_debugLogTag, msg);
		}
	}

	// Implemented in native code.
	protected static native String getChartboostAppID();
	/**
	 * These are resolved from the loaded native library. The constructor calls two of them, so the
	 * library must be loaded before the constructor runs.
	 */
	protected static native String getChartboostAppSignature();
	protected static native void startedShowingInterstitialAd();
	protected static native void finishedShowingInterstitialAd();
}
