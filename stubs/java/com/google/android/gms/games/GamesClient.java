/*
 * Stand-in for the Play Games client (sign-in and Play Games services are not here). Connecting
 * signs in the first Google account on the device; scores and achievements are kept on the client
 * and handed to the Games screens' Intents.
 */
package com.google.android.gms.games;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class GamesClient {
    public static final String EXTRA_SCORES = "com.google.android.gms.games.SCORES";
    public static final String EXTRA_ACHIEVEMENTS = "com.google.android.gms.games.ACHIEVEMENTS";

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private Account account;
    private final HashMap<String, Long> bestScores = new HashMap<String, Long>();
    private final Set<String> unlockedAchievements = new LinkedHashSet<String>();

    public GamesClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    /**
     * Signs in at once with the first Google account and calls back before returning, whereas Play
     * Games connects in the background and calls back later.
     */
    public void connect() {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        if (accounts.length == 0) {
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
            return;
        }
        account = accounts[0];
        callbacks.onConnected(null);
    }

    public void disconnect() {
        account = null;
    }

    /** Signs the player out of the game; the scores and achievements kept so far stay. */
    public void signOut() {
        account = null;
    }

    public boolean isConnected() {
        return account != null;
    }

    /**
     * Gives the account's email name, whereas Play Games gives its own player id.
     */
    public String getCurrentPlayerId() {
        return account == null ? null : account.name;
    }

    public Player getCurrentPlayer() {
        return account == null ? null : new Player(account.name.split("@")[0]);
    }

    /**
     * Keeps the best score only on this client; nothing reaches a Play Games leaderboard.
     */
    public void submitScore(String leaderboardId, long score) {
        Long best = bestScores.get(leaderboardId);
        if (best == null || score > best) {
            bestScores.put(leaderboardId, score);
        }
    }

    public void unlockAchievement(String id) {
        unlockedAchievements.add(id);
    }

    public Intent getAllLeaderboardsIntent() {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS")
                .putExtra(EXTRA_SCORES, new HashMap<String, Long>(bestScores));
    }

    public Intent getAchievementsIntent() {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
                .putStringArrayListExtra(EXTRA_ACHIEVEMENTS, new ArrayList<String>(unlockedAchievements));
    }
}
