/*
 * Robolectric tests of the game activity as the launcher starts it. They cover the lifecycle with
 * Chartboost started, the Flurry session following resume and pause, no session for an empty key,
 * event logging, opening a URL in the browser, and background music kept across pause and resume.
 * Each test launches through Device.launch and checks tagged log messages, the started intent, or
 * private fields read by reflection.
 */
package com.zalnelor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    @Test
    public void startsFromLauncherWithNativeSettingsAndGoesThroughLifecycle() throws Exception {
        ActivityController<? extends Activity> game = Device.launch();

        assertTrue(game.get() instanceof GameActivity);
        assertTrue(Device.logged("Chartboost", "started for app chartboost-app-placeholder"));
        game.pause().stop().destroy();
        assertTrue(game.get().isDestroyed());
    }

    @Test
    public void flurrySessionFollowsResumeAndPause() throws Exception {
        ActivityController<? extends Activity> game = Device.launch();
        // The session starts during launch, which ends with resume, and it must end once pause
        // runs.
        assertTrue(Device.logged("FlurryAgent", "session started for flurry-placeholder-key"));

        game.pause();
        assertTrue(Device.logged("FlurryAgent", "session ended for flurry-placeholder-key"));
    }

    @Test
    public void emptyFlurryKeyStartsNoSession() throws Exception {
        // An empty key set through the system property must keep every message that starts with
        // "session" out of the FlurryAgent log for the whole lifecycle; the property is cleared in
        // finally.
        System.setProperty("cocos2dcpp.getFlurryLicenseKey", "");
        try {
            Device.launch().pause().stop().destroy();
            assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().noneMatch(item -> item.msg.startsWith("session")));
        } finally {
            System.clearProperty("cocos2dcpp.getFlurryLicenseKey");
        }
    }

    @Test
    public void logFlurryEventRecordsTheEvent() throws Exception {
        Device.launch();
        GameActivity.logFlurryEvent("race finished");
        assertTrue(Device.logged("FlurryAgent", "event race finished in session flurry-placeholder-key"));
    }

    @Test
    public void openUrlStartsTheBrowserAndRecordsIt() throws Exception {
        Activity game = Device.launch().get();
        GameActivity.openURL("https://example.com/more-games");

        // Robolectric records the browser intent instead of opening it, so getNextStartedActivity
        // reads it back; the URL must also be logged as a Flurry event.
        Intent browse = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse("https://example.com/more-games"), browse.getData());
        assertTrue(Device.logged("FlurryAgent", "event Open URL:https://example.com/more-games in session flurry-placeholder-key"));
    }

    @Test
    public void musicPausedInBackgroundOnlyResumesWhenItWasPlaying() throws Exception {
        ActivityController<? extends Activity> game = Device.launch();
        // The fields are read by name through reflection, so renaming music in the activity or
        // mBackgroundMediaPlayer in ZalnelorMusic breaks this test.
        Object music = Device.field(game.get(), "music");
        MediaPlayer player = (MediaPlayer) Device.field(music, "mBackgroundMediaPlayer");

        // With nothing playing, pause does not mark the player, so resume leaves it stopped.
        game.pause().resume();
        assertFalse(player.isPlaying());

        // ShadowMediaPlayer needs media info for a data source before prepare; here the media is
        // 60000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("music.ogg"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        player.setDataSource("music.ogg");
        player.prepare();
        player.start();
        // Music that is playing at pause is paused and marked, so resume starts it again.
        game.pause();
        assertFalse(player.isPlaying());
        game.resume();
        assertTrue(player.isPlaying());

        game.pause().stop().destroy();
        // Destroying the activity ends the music, which releases the player and sets the field to
        // null.
        assertNull(Device.field(music, "mBackgroundMediaPlayer"));
    }
}
