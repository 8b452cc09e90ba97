package com.zalnelor.tools.gameService;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesClient;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base activity that keeps the Play Games client. Sign-in starts only when the player asks for it,
 * and the outcome is reported through onSignInSucceeded or onSignInFailed.
 */
public abstract class BaseGameActivity extends Cocos2dxActivity
		implements GamesClient.ConnectionCallbacks, GamesClient.OnConnectionFailedListener
{
	private GamesClient mGamesClient;

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGamesClient = new GamesClient(this, this, this);
	}

	public GamesClient getGamesClient()
	{
		return mGamesClient;
	}

	public boolean isSignedIn()
	{
		return mGamesClient.isConnected();
	}

	public void beginUserInitiatedSignIn()
	{
		mGamesClient.connect();
	}

	public void signOut()
	{
		mGamesClient.signOut();
		mGamesClient.disconnect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		onSignInFailed();
	}
}
