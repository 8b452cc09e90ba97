/*
 * Robolectric tests of GameActivity's static Google Play game services calls: sign-in, sign-out,
 * player name and id, scores, achievements, their screens, and the Play services check at launch.
 * Device prepares and launches the game, and Device.idle() runs before game-service assertions.
 * Results come back through Robolectric shadows: the latest toast, activities started for a
 * result, and the log.
 */
package com.zalnelor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {
    /**
     * Adds the account before signing in, because without an account sign-in ends in a failure
     * toast instead.
     */
    private static Activity signedIn() throws Exception {
        Device.addGoogleAccount("racer@gmail.com");
        Activity game = Device.launch().get();
        GameActivity.signInUser();
        Device.idle();
        return game;
    }

    @Test
    public void signInWithAnAccountGivesItsPlayer() throws Exception {
        signedIn();
        assertTrue(GameActivity.isUserSignedIn());
        assertEquals("racer", GameActivity.getUserName());
        assertEquals("racer@gmail.com", GameActivity.getPlayerId());
    }

    @Test
    public void signInWithoutAnAccountFailsWithAToast() throws Exception {
        Device.launch();
        GameActivity.signInUser();
        Device.idle();
        assertEquals("Not Logged into Google Play Game Services", ShadowToast.getTextOfLatestToast());
        assertFalse(GameActivity.isUserSignedIn());
    }

    @Test
    public void scoresAchievementsAndScreensNeedASignedInPlayer() throws Exception {
        Activity game = Device.launch().get();
        GameActivity.postScore("before_sign_in", 10);
        GameActivity.postAchievement("before_sign_in", "");
        GameActivity.showLeaderboards();
        GameActivity.showAchievements();
        Device.idle();
        // This queue of started screens returns null when it is empty, so none of the four calls
        // made before sign-in opened a screen.
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        Device.addGoogleAccount("racer@gmail.com");
        GameActivity.signInUser();
        Device.idle();
        GameActivity.postScore("blue_sky_1", 4200);
        GameActivity.postAchievement("did_a_back_flip", "Back flip!");
        GameActivity.showLeaderboards();
        Device.idle();

        // Both screens use request code 5001. The scores map holds only blue_sky_1, and the int
        // 4200 is stored as the long 4200L.
        ShadowActivity.IntentForResult leaderboards = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(5001, leaderboards.requestCode);
        assertEquals(Collections.singletonMap("blue_sky_1", 4200L),
                leaderboards.intent.getSerializableExtra(GamesClient.EXTRA_SCORES));
        GameActivity.showAchievements();
        Device.idle();
        ShadowActivity.IntentForResult achievements = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(5001, achievements.requestCode);
        // Only achievement ids are listed; the text Back flip! is not.
        assertEquals(Arrays.asList("did_a_back_flip"),
                achievements.intent.getStringArrayListExtra(GamesClient.EXTRA_ACHIEVEMENTS));
    }

    @Test
    public void signOutLeavesAnAnonymousPlayer() throws Exception {
        signedIn();
        GameActivity.signOutUser();
        Device.idle();
        assertFalse(GameActivity.isUserSignedIn());
        // After sign-out, the name and the id both fall back to Anonymous rather than null.
        assertEquals("Anonymous", GameActivity.getUserName());
        assertEquals("Anonymous", GameActivity.getPlayerId());
    }

    @Test
    public void playServicesCheckBuildsTheErrorDialogOnlyWithoutThem() throws Exception {
        Device.installPlayServices();
        Device.launch();
        // ShadowLog keeps the whole test's log, so this check must come before the second launch
        // logs its error.
        assertTrue(ShadowLog.getLogsForTag("GooglePlayServicesUtil").isEmpty());

        shadowOf(Device.app().getPackageManager()).removePackage("com.google.android.gms");
        Device.launch();
        assertTrue(Device.logged("GooglePlayServicesUtil",
                "error dialog for request 9001: Google Play services are missing on this device."));
    }
}
