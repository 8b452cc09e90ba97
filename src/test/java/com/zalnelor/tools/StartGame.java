package com.zalnelor.tools;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as a phone would: a Google account, Google Play services and the Play Store with
 * the game's products on the device, then the manifest's launcher activity through its lifecycle.
 * Run it with `mvn -B test -Dtest=StartGame`; it prints the device log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() throws Exception {
        Device.addGoogleAccount("player@gmail.com");
        Device.installPlayServices();
        Device.installPlayStore();

        ActivityController<? extends Activity> game = Device.launch();
        System.out.println("Started " + game.get().getClass().getName());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        game.pause().stop().destroy();
        System.out.println("Paused, stopped and destroyed " + game.get().getClass().getName());
    }
}
