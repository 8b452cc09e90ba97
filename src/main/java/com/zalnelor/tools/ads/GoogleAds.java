/*
 * Wraps Google Mobile Ads banner and interstitial ads for a game activity. Native code supplies
 * the ad unit IDs and enable flags, and is told when an interstitial starts and finishes. The
 * static me field points at the most recently built instance so that the static entry points reach
 * it, and destroy clears it. The banner view is built lazily on the UI thread and overlaid at the
 * bottom centre of the given frame layout; it is hidden by pausing it and setting it GONE. The
 * interstitial object is also built lazily, and its listener drives the ready and showing flags
 * that showInterstitialAdIfReady reads. Interstitial events are also logged to Flurry.
 */
package com.zalnelor.tools.ads;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalnelor.tools.GameActivity;

public class GoogleAds
{
	protected static final String _debugLogTag = "GoogleAds";
	protected static boolean _debugLogEnabled = false;
	private static GoogleAds me = null;

	private GameActivity _appActivity;
	private FrameLayout _mFrameLayout;
	protected String _interstitialAdId;
	private boolean _enableBannerAds;
	private boolean _enableInterstitialAds;
	private boolean _enableTestAdMode;
	private boolean _isShowingInterstitialAd;

	// Banner ad implementation members:
	private AdView _bannerAdView=null;
	// Interstitial ad implementation members.
	private InterstitialAd _interstitialAd=null;
	/**
	 * Becomes true in onAdLoaded. It is cleared when the show is posted, and again on load
	 * failure. A new load is requested only while it is false.
	 */
	private boolean _isInterstitialReady=false;

	/**
	 * Only reads configuration: no ad view or request is made here, and that first happens in
	 * resume, setBannerAdEnabled or a show call. Test ad mode is fixed to false, so the test
	 * request paths are not taken.
	 */
	public GoogleAds(GameActivity activity, FrameLayout mFrameLayout)
	{
		logDebug("GoogleAds constructor called.");
		me = this;

		_interstitialAdId = getInterstitialAdId();
		_appActivity = activity;
		_mFrameLayout = mFrameLayout;
		_enableBannerAds = isAdmobBannerAdsEnabled();
		_enableInterstitialAds = isAdmobInterstitialAdsEnabled();
		_enableTestAdMode = false;
	}

	// Ad handling methods.
	public void destroy()
	{
		logDebug("destroy");
		// Clearing the flag keeps a later resume from recreating the banner. The interstitial is
		// left as it is, and the static entry points no longer reach this instance.
		_enableBannerAds = false;
		// The static reference is cleared only if it still points here, so a newer instance built
		// after this one keeps its entry point.
		if (me == this){ me = null; }
		if (_bannerAdView != null){
			_mFrameLayout.removeView(_bannerAdView);
			_bannerAdView.destroy();
			_bannerAdView=null;
		}
	}
	public void pause()
	{
		logDebug("pause");
		if (_bannerAdView != null){
			_bannerAdView.pause();
		}
	}
	public void resume()
	{
		logDebug("resume");
		// When banners are enabled, an existing view is resumed and a missing one is built and
		// loaded. The interstitial load below is attempted either way; it does nothing when
		// interstitials are disabled or an ad is already loaded.
		if (_enableBannerAds){
			if (_bannerAdView != null){
				_bannerAdView.resume();
			}
			else{
				// Call to create and then resume the _bannerAdView.
				setBannerAdEnabled(_enableBannerAds);
			}

		}
		loadInterstitialAd();
	}

	/**
	 * The flag is set in onAdOpened and cleared in onAdClosed or onAdLeftApplication. It is still
	 * false while a posted show has not yet opened.
	 */
	Boolean isShowingInterstitialAd()
	{
		return _isShowingInterstitialAd;
	}
	public static void static_setBannerAdHidden(boolean hidden)
	{
		// Hiding goes through the same path as disabling, so it also clears _enableBannerAds, and
		// a later resume will not bring the banner back.
		if (me != null){ me.setBannerAdEnabled(!hidden); }
	}
	public static void static_setBannerAdEnabled(boolean isActive)
	{
		if (me != null){ me.setBannerAdEnabled(isActive); }
	}

	public void setBannerAdEnabled(boolean isEnabled)
	{
		// The flag is written on the calling thread, and view changes are posted to the UI thread.
		// There are three cases: enable with a view (resume and show it), enable without a view
		// (build it and load), and disable with a view (pause and hide it). Disabling with no view
		// only clears the flag.
		_enableBannerAds = isEnabled;
		if (isEnabled){
			logDebug("setBannerAdEnabled:true");
		}
		else{
			logDebug("setBannerAdEnabled:false");
		}
		if (_bannerAdView != null && _enableBannerAds){
			// Show the banner.
			logDebug("Resume showing the Admob Banner Ad.");
			_appActivity.runOnUiThread(new Runnable() {
				public void run() {
					_bannerAdView.resume();
					_bannerAdView.setEnabled(true);
					_bannerAdView.setVisibility(View.VISIBLE);
				}
			});
		}
		else if ( (_bannerAdView == null) && _enableBannerAds ){
			// Create the AdView.
			logDebug("Create AdView, load a new ad and display it.");

			// runOnUiThread either runs this at once on the UI thread or queues it before the load
			// runnable below. Either way, the load runs after the view exists.
			_appActivity.runOnUiThread(new Runnable() {
				public void run() {
					// An earlier posted creation may already have made the view.
					if (_bannerAdView != null){ return; }
					_bannerAdView = new AdView(_appActivity);
					_bannerAdView.setAdSize(AdSize.BANNER);
					String bannerAdId = getBannerAdId();
					_bannerAdView.setAdUnitId(bannerAdId);
		// Adds listener to the ad and report results to the log file.
					setAdListenerForBannerAd();

					// Gravity is given both in the constructor and through the field. A bottom,
					// horizontally centred banner is laid over the frame layout's other children.
					FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM
					);
					layoutparams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

					_mFrameLayout.addView(_bannerAdView, layoutparams);
				}
			});
			if (_enableTestAdMode){
				_appActivity.runOnUiThread(new Runnable() {
					public void run() {
						AdRequest adRequest = new AdRequest.Builder()
								.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
								.build();
						_bannerAdView.loadAd(adRequest);
					}
				});
			}
			else{
				_appActivity.runOnUiThread(new Runnable() {
					public void run() {
						AdRequest adRequest = new AdRequest.Builder().build();
						_bannerAdView.loadAd(adRequest);
					}
				});
			}
		}
		else if (! isEnabled && _bannerAdView != null){
			logDebug("Pause showing the Admob Banner Ad.");
			_enableBannerAds = false;
			_appActivity.runOnUiThread(new Runnable() {
				public void run() {
					_bannerAdView.pause();
					_bannerAdView.setEnabled(false);
        			_bannerAdView.setVisibility(View.GONE);
				}
			});
		}
	}
	protected void setAdListenerForBannerAd()
	{
			// Requires _bannerAdView to be non-null, as it is inside the creation runnable. This
			// listener only logs.
			_bannerAdView.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded() {
					logDebug("Banner Ad onAdLoaded");
				}

				@Override
				public void onAdClosed() {
					logDebug("Banner Ad onAdClosed");
				}

				@Override
				public void onAdLeftApplication() {
					logDebug("Banner Ad onAdLeftApplication");
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					logDebug("Banner Ad onAdFailedToLoad");
					switch(errorCode){
						case AdRequest.ERROR_CODE_INTERNAL_ERROR:
							logDebug("Banner Ad ERROR_CODE: ERROR_CODE_INTERNAL_ERROR");
							break;
						case AdRequest.ERROR_CODE_INVALID_REQUEST:
							logDebug("Banner Ad ERROR_CODE: ERROR_CODE_INVALID_REQUEST");
							break;
						case AdRequest.ERROR_CODE_NETWORK_ERROR:
							logDebug("Banner Ad ERROR_CODE: ERROR_CODE_NETWORK_ERROR");
							break;
						case AdRequest.ERROR_CODE_NO_FILL:
							logDebug("Banner Ad ERROR_CODE: ERROR_CODE_NO_FILL");
							break;
						default:
							logDebug("Banner Ad ERROR_CODE:" + errorCode);
							break;
					}
				}

				@Override
				public void onAdOpened() {
					logDebug("Banner Ad onAdOpened");
				}
			});

	}

	public static boolean static_showInterstitialAdIfReady()
	{
		// Returns false when no instance is registered, for example after destroy.
		if (me == null){
			return false;
		}
		else{
			return me.showInterstitialAdIfReady();
		}
	}

	public boolean showInterstitialAdIfReady()
	{
		logDebug("showInterstitialAdIfReady");
		boolean isInterstitialReady;
		// Cases: while an ad is showing, it returns false with no load; when an ad is loaded, it
		// notifies native code, posts the show and returns true; otherwise it starts a load and
		// returns false.
		if (_isShowingInterstitialAd){
			logDebug("_isShowingInterstitialAd == true");
			isInterstitialReady = false;
		}
		else{
			isInterstitialReady = _isInterstitialReady;
			if (_isInterstitialReady){
				FlurryAgent.logEvent("_interstitialAd");

				// Native code hears of the start before the show is posted. This pairs with
				// finishedShowingInterstitialAd in onAdClosed or onAdLeftApplication.
				startedShowingInterstitialAd();
				// Cleared before the show is posted, so a second call cannot show the same ad and
				// the next loadInterstitialAd call requests a fresh ad.
				_isInterstitialReady = false;
				_appActivity.runOnUiThread(new Runnable() {
					public void run() {
						_interstitialAd.show();
					}
				});
				Log.d(_debugLogTag, "_isShowingInterstitialAd=true");
			}
			else{
				loadInterstitialAd();
			}

			if (isInterstitialReady){
				Log.d(_debugLogTag, "isInterstitialReady == true");
			}
			else{
				Log.d(_debugLogTag, "isInterstitialReady == false");
			}

		}
		return isInterstitialReady;
	}

	private void loadInterstitialAd()
	{
		// The InterstitialAd and its listener are built once and reused for every later load. A
		// request is sent whenever no ad is loaded, so repeated calls during a pending load each
		// send another loadAd.
		if (_enableInterstitialAds){
		logDebug("loadInterstitialAd");

		// Create the interstitial.

			if (_interstitialAd == null) {
				_interstitialAd = new InterstitialAd(_appActivity);
				_interstitialAd.setAdUnitId(_interstitialAdId);

				_interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						_isInterstitialReady = true;
						logDebug("Interstitial Ad  onAdLoaded");
						FlurryAgent.logEvent("_interstitialAd onAdLoaded");
					}

					@Override
					public void onAdClosed() {
						logDebug("Interstitial Ad  onAdClosed");
						FlurryAgent.logEvent("_interstitialAd onAdClosed");
						_isShowingInterstitialAd = false;
						finishedShowingInterstitialAd();  // Notifies the native code.
					}

					@Override
					public void onAdLeftApplication() {
						logDebug("Interstitial Ad  onAdLeftApplication");
						FlurryAgent.logEvent("_interstitialAd onAdLeftApplication");
						// Leaving the application also ends the show for native code, so both this
						// and onAdClosed can report a finish for one ad.
						_isShowingInterstitialAd = false;
						finishedShowingInterstitialAd();  // Notifies the native code.
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						// No retry is made here. The next resume or show call sends a new request
						// because the flag is false.
						_isInterstitialReady = false;
						logDebug("Interstitial Ad onAdFailedToLoad");

						switch (errorCode) {
							case AdRequest.ERROR_CODE_INTERNAL_ERROR:
								logDebug("Interstitial Ad ERROR_CODE: ERROR_CODE_INTERNAL_ERROR");
								break;
							case AdRequest.ERROR_CODE_INVALID_REQUEST:
								logDebug("Interstitial Ad ERROR_CODE: ERROR_CODE_INVALID_REQUEST");
								break;
							case AdRequest.ERROR_CODE_NETWORK_ERROR:
								logDebug("Interstitial Ad ERROR_CODE: ERROR_CODE_NETWORK_ERROR");
								break;
							case AdRequest.ERROR_CODE_NO_FILL:
								logDebug("Interstitial Ad ERROR_CODE: ERROR_CODE_NO_FILL");
								break;
							default:
								logDebug("Interstitial Ad ERROR_CODE:" + errorCode);
								break;
						}

						FlurryAgent.logEvent("_interstitialAd onAdFailedToLoad");
					}

					@Override
					public void onAdOpened() {
						logDebug("Interstitial Ad onAdOpened");
						FlurryAgent.logEvent("_interstitialAd onAdOpened");
						// Only here does showing become true, not when the show is posted.
						_isShowingInterstitialAd = true;
					}
				});
			}

		if (! _isInterstitialReady){
			if (_enableTestAdMode){
				loadTestInterstitialAd();
			}
			else{
				_appActivity.runOnUiThread(new Runnable() {
					public void run() {
						AdRequest interstitialAdRequest = new AdRequest.Builder().build();
						_interstitialAd.loadAd(interstitialAdRequest);
					}
				});
			}


		}
		}  // Exit if. (_enableInterstitialAds)
	}  // Exit function loadInterstitialAd()

	/**
	 * Same as the normal request, but built with a test device. It is reached only when
	 * _enableTestAdMode is true.
	 */
	private void loadTestInterstitialAd()
	{
		_appActivity.runOnUiThread(new Runnable() {
			public void run() {
				AdRequest interstitialAdRequest = new AdRequest.Builder().addTestDevice("AF553559FDA4545CC4543545CCCDFCAC").build();
				_interstitialAd.loadAd(interstitialAdRequest);
			}
		});
	}

	static void logDebug(String msg) {
		// Output is gated by a static flag that defaults to false. The Log.d calls in
		// showInterstitialAdIfReady bypass it.
		if (_debugLogEnabled) Log.d(_debugLogTag, msg);
	}
	// Implemented in native code.
	private static native String getInterstitialAdId();
	private static native String getBannerAdId();
	private static native boolean isAdmobBannerAdsEnabled();
	private static native boolean isAdmobInterstitialAdsEnabled();

	private static native void finishedShowingInterstitialAd();
	private static native void startedShowingInterstitialAd();
}
