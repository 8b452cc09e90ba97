/*
 * Hosts a native game library loaded from "cocos2dcpp" and ties it to ad wrappers, music and
 * sound, in-app billing, Flurry analytics and Google Play Games. onCreate asks native functions
 * which ad networks are on and builds only those wrappers, and each lifecycle callback then
 * forwards pause, resume, start, stop or destroy to every wrapper that is non-null. Static methods
 * reach the live activity through the static fields mContext and me, which are set in onCreate, so
 * those methods need onCreate to have run first. Interstitial pacing uses two instance fields: the
 * delay in seconds and the time of the last allowed ad.
 */
package com.zalnelor.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.Player;
import com.zalnelor.tools.ads.AdColonyAds;
import com.zalnelor.tools.ads.AppLovinAds;
import com.zalnelor.tools.ads.ChartboostAds;
import com.zalnelor.tools.ads.GoogleAds;
import com.zalnelor.tools.ads.VungleAds;
import com.zalnelor.tools.audio.ZalnelorMusic;
import com.zalnelor.tools.audio.ZalnelorSound;
import com.zalnelor.tools.gameService.BaseGameActivity;

import java.util.Date;

/**
 * The GameActivity contains logic common to every main activity
 * that will host the Cocos2dx Game Activity.
 */

public class GameActivity extends BaseGameActivity
{
	/**
	 * Gates logDebug, so nothing is written to the log while this stays false.
	 */
	protected static boolean _debugLogEnabled = false;
	protected static final String  _debugLogTag="GameActivity";

    /**An integer value receiving the error dialog request.*/
    private static final int GPS_ERRORDIALOG_REQUEST = 9001;

	 /**
	  * Both point at the most recently created activity; the static methods cast mContext back to
	  * GameActivity.
	  */
	 static Context mContext; 
	 private static GameActivity me = null;

		/**
		 * Each ad wrapper stays null when native code reports its network disabled, which is why
		 * every lifecycle method null-checks before forwarding.
		 */
		private GoogleAds googleAds = null;
		private ChartboostAds chartboostAds = null;
        private AdColonyAds adColonyAds = null;
        private VungleAds vungleAds = null;
        private AppLovinAds appLovinAds = null;
	 	private ZalnelorMusic music;
		private ZalnelorSound sounds;
		/**
		 * Null until the first wait-period check, which seeds it with the current time.
		 */
		private Date _lastTimeInterstitialAdShown = null;

		/**
		 * The default of 60 is replaced in onCreate by the native value and can be changed later
		 * through updateInterstitialAdDelay.
		 */
		protected long _interstitialDelayInSeconds = 60;
		
		private InAppBilling inAppBilling= null;
	 
		 static {
		        // Runs when the class initializes, so the library is loaded before onCreate calls
		        // any of the native methods declared below.
		        System.loadLibrary("cocos2dcpp");
		 }
		

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The static references are set before any wrapper is built, so static calls find this
		// instance from here on.
		mContext = this;
		me = this;
		_interstitialDelayInSeconds = getInterstitialPopupDelayInSeconds();
		
        // One GoogleAds object serves both the banner flag and the interstitial flag.
        if(isAdmobBannerAdsEnabled() || isAdmobInterstitialAdsEnabled())
        {
	        googleAds = new GoogleAds(this, mFrameLayout);
         }
		
		if(isChartboostInterstitialAdsEnabled())
		{
	        chartboostAds = new ChartboostAds(this);
		}

		if(isAdColonyInterstitialAdsEnabled())
		{
	        adColonyAds = new AdColonyAds(this);
		}

        if(isVungleInterstitialAdsEnabled())
        {
            vungleAds = new VungleAds(this);
        }

        if(isAppLovinInterstitialAdsEnabled())
        {
            appLovinAds = new AppLovinAds(this);
        }
		
		// Billing, music and sound are created whatever the flags say, so onPause and onResume
		// call music and sounds without null checks.
		inAppBilling = new InAppBilling(this);
		music = new ZalnelorMusic(this);
		sounds = new ZalnelorSound(this);
	}

	@Override
	protected void onPause() {
        music.onEnterBackground();
        sounds.onEnterBackground();

		if (googleAds != null)
        {
            googleAds.pause();
        }
		if (chartboostAds != null)
        {
            chartboostAds.pause();
        }
		if (adColonyAds != null)
        {
            adColonyAds.pause();
        }
		if (vungleAds != null)
        {
            vungleAds.pause();
        }
        if (appLovinAds != null)
        {
            appLovinAds.pause();
        }

		// The Flurry session ends on every pause and restarts in onResume, so each session covers
		// one foreground period.
		FlurryAgent.onEndSession(mContext);

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

        music.onEnterForeground();
        sounds.onEnterForeground();

		if (googleAds != null)
        {
            googleAds.resume();
        }

		if (chartboostAds != null)
        {
            chartboostAds.resume();
        }

		if (adColonyAds != null)
        {
            adColonyAds.resume();
        }

		if (vungleAds != null)
        {
            vungleAds.resume();
        }

        if (appLovinAds != null)
        {
            appLovinAds.resume();
        }

		String flurryLicenceKey = getFlurryLicenseKey();
		// An empty key skips starting the session and only logs a debug message.
		if(flurryLicenceKey.length()>0)
		{
			FlurryAgent.onStartSession(mContext, flurryLicenceKey);
		}
		else
		{
			logDebug("Flurry Init Error: You must set the Flurry License Key in the ");
		}
		

        //GooglePlayService
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        // Play services availability is checked again on every resume, with
        // GPS_ERRORDIALOG_REQUEST as the request code for the error dialog.
        if (resultCode != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.getErrorDialog(resultCode, this, GPS_ERRORDIALOG_REQUEST);
        }
	}	
	

	@Override
	public void onStart() {
		super.onStart();

		// GoogleAds is left out here and in onStop; only the four interstitial wrappers get start
		// and stop.
		if (chartboostAds != null)
        {
            chartboostAds.start();
        }

		if (adColonyAds != null)
        {
            adColonyAds.start();
        }

		if (vungleAds != null)
        {
            vungleAds.start();
        }

        if (appLovinAds != null)
        {
            appLovinAds.start();
        }
    }

	@Override
	public void onStop() {

		// Wrappers stop before super.onStop, the reverse of onStart, where super runs first.
		if (chartboostAds != null)
        {
            chartboostAds.stop();
        }

		if (adColonyAds != null)
        {
            adColonyAds.stop();
        }

		if (vungleAds != null)
        {
            vungleAds.stop();
        }

        if (appLovinAds != null)
        {
            appLovinAds.stop();
        }

		super.onStop();
	}

	/**
	 * An ad wrapper that takes the back key (to close its ad) keeps the activity from going back.
	 */
	@Override
	public void onBackPressed() {
		// The checks run in order and stop at the first wrapper that returns true, so later
		// wrappers are not asked.
		if ((chartboostAds != null && chartboostAds.shouldCloseAdBackKeyPressed())
				|| (adColonyAds != null && adColonyAds.shouldCloseAdBackKeyPressed())
				|| (vungleAds != null && vungleAds.shouldCloseAdBackKeyPressed())
				|| (appLovinAds != null && appLovinAds.shouldCloseAdBackKeyPressed()))
		{
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onDestroy() {

		// Each wrapper is released and its field set to null; music and sounds are ended but their
		// fields are kept.
		if (inAppBilling != null) {

			inAppBilling.destroy();
			inAppBilling = null;
		}

		if (googleAds != null) {

			googleAds.destroy();
			googleAds = null;
		}

		if (chartboostAds != null) {

			chartboostAds.destroy();
			chartboostAds = null;
		}

		if (adColonyAds != null) {

			adColonyAds.destroy();
			adColonyAds = null;
		}

		if (vungleAds != null) {

			vungleAds.destroy();
			vungleAds = null;
		}

        if (appLovinAds != null) {

            appLovinAds.destroy();
            appLovinAds = null;
        }

		if (music != null) {
			music.end();
		}

		if (sounds != null) {
			sounds.end();
		}

		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results go to the billing helper first, and only ones it does not handle reach super.
		logDebug("In App Billing onActivityResult("+requestCode+","+resultCode+","+data);
		if (inAppBilling.mHelper != null)
		{
			if (!inAppBilling.mHelper.handleActivityResult(requestCode, resultCode,
					data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
			else
			{
				logDebug("In App Billing onActivityResult handled by IABUtil.");
			}
		}
	}
	
	private boolean detectOpenGLES20() {
		ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 means 2.0; a
        // build fingerprint starting with "generic" also counts as supported.
        return (info.reqGlEsVersion >= 0x20000 || Build.FINGERPRINT.startsWith("generic"));
    }

    /**
     * The sign-in call is posted with runOnUiThread, so this method returns before sign-in starts.
     */
    public static void signInUser()
	{
		((GameActivity) mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				((GameActivity) mContext).beginUserInitiatedSignIn();
			}
		});
	}

    public static void signOutUser()
	{
		((GameActivity) mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				((GameActivity) mContext).signOut();
			}
		});
	}

	/**
	 * Used as the gate for the score, achievement, leaderboard and player methods below, which do
	 * nothing or return "Anonymous" when it is false.
	 */
	public static boolean isUserSignedIn()
	{
		return ((GameActivity) mContext).isSignedIn();
	}

	/**
	 * The score is submitted only when signed in; otherwise it is dropped without notice.
	 */
	public static void postScore(String id, long score)
	{
		if(isUserSignedIn())
		{
			((GameActivity) mContext).getGamesClient().submitScore(id, score);
		}
	}

	public static void postAchievement(String id, String userMsgString)
	{
		if(isUserSignedIn())
		{
			((GameActivity) mContext).getGamesClient().unlockAchievement(id);
		}
	}

	/**
	 * Leaderboards and achievements both use request code 5001, so their results reach
	 * onActivityResult under the same code.
	 */
	public static void showLeaderboards()
	{
		if(isUserSignedIn())
		{
			((GameActivity) mContext).runOnUiThread(new Runnable() {
	
				@Override
				public void run() {
					((GameActivity) mContext).startActivityForResult(((GameActivity) mContext).getGamesClient().getAllLeaderboardsIntent(),5001);
				}
				});
		}
	}

	public static void showAchievements()
	{
		if(isUserSignedIn())
		{
			((GameActivity) mContext).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				((GameActivity) mContext).startActivityForResult(((GameActivity) mContext).getGamesClient().getAchievementsIntent(),5001);
			}
			});
		}
	}

    /**
     * Returns "Anonymous" when signed out, an empty string when the games client or the player id
     * is null, and the id otherwise.
     */
    public static String getPlayerId()
    {
        String result="Anonymous";

        if(isUserSignedIn())
        {
            GamesClient gc = ((GameActivity) mContext).getGamesClient();
            if(gc==null)
                result="";
            else
            {
                result = gc.getCurrentPlayerId();
                if(result == null)
                    result="";
            }
        }

        return result;
    }

    /**
     * Same pattern as getPlayerId, except that the name comes from the current Player object and a
     * null Player gives an empty string.
     */
    public static String getUserName()
	{
		String result="Anonymous";

		if(isUserSignedIn())
		{
			GamesClient gc = ((GameActivity) mContext).getGamesClient();
            if(gc==null)
                result="";
            else {
                Player p = gc.getCurrentPlayer();
                if(p==null)
                    result="";
                else
                    result = p.getDisplayName();
            }
		}

		return result;
	}

    @Override
    public void onSignInFailed() {
        // A short toast is the only reaction to a failed sign-in.
        Toast.makeText(this, "Not Logged into Google Play Game Services", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSignInSucceeded() {
        // Sign-in worked!
    }

	/**
	 * Logs the URL to Flurry, then starts an ACTION_VIEW intent through me.
	 */
	public static void openURL(String url)
	{
		FlurryAgent.logEvent("Open URL:"+url);
		Intent browse = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
	    me.startActivity(browse);
	}
	
	public static void logFlurryEvent(String eventString)
	{
		FlurryAgent.logEvent(eventString);
	}
	
    private native static boolean isAdmobBannerAdsEnabled();
    private native static boolean isAdmobInterstitialAdsEnabled();
    private native static boolean isChartboostInterstitialAdsEnabled();
    private native static boolean isAdColonyInterstitialAdsEnabled();
    private native static boolean isVungleInterstitialAdsEnabled();
    private native static boolean isAppLovinInterstitialAdsEnabled();
    private native static long getInterstitialPopupDelayInSeconds();
    protected native static String getFlurryLicenseKey();
	
	/**
	 * Updates before onCreate are ignored; the new delay applies from the next wait-period check.
	 */
	public static void updateInterstitialAdDelay(long delay)
	{
		if(me != null)
		{
			me._interstitialDelayInSeconds = delay;
			logDebug("updateInterstitialAdDelay:"+delay);
		}
	}
	
	public static boolean static_isWaitPeriodCompleteToShowNextInterstitialAd()
	{
		// Unlike updateInterstitialAdDelay, this method does not check me for null.
		return me.isWaitPeriodCompleteToShowNextInterstitialAd();
	}

	/**
	 * A true result also records now as the last show time. Example with a delay of 60: the first
	 * call seeds the time and returns true; a call 30 s later gets diff 30, which is not above 60,
	 * so it returns false and keeps the old time; a call 61 s after the seed returns true and
	 * resets the time. Integer division truncates, so 60.9 s counts as 60 and returns false.
	 */
	public boolean isWaitPeriodCompleteToShowNextInterstitialAd()
	{
		boolean waitPeriodComplete = true;
		if(_lastTimeInterstitialAdShown==null)
		{
			_lastTimeInterstitialAdShown = new Date();
		}
		else
		{
			Date now = new Date();  
			long diffSeconds = (now.getTime() - _lastTimeInterstitialAdShown.getTime()) / 1000;
			logDebug( "_interstitialDelayInSeconds = "+ _interstitialDelayInSeconds );
			logDebug( "Time since last ad:"+diffSeconds );
			if(diffSeconds > _interstitialDelayInSeconds)
			{
				_lastTimeInterstitialAdShown = now;
			}
			else
			{
				waitPeriodComplete = false;
			}
		}
		return waitPeriodComplete;
	}
    /**
     * Static so that the static methods above can use it as well.
     */
    static void logDebug(String msg)
	{
		if(_debugLogEnabled)
		{
	    	Log.d(_debugLogTag, msg);
		}
	}

}
