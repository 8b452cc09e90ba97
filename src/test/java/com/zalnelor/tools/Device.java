package com.zalnelor.tools;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.android.vending.billing.PlayStoreBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** What a phone has for the game, put on the Robolectric device, and the game's start on it. */
final class Device {
    private Device() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void addGoogleAccount(String name) {
        shadowOf(AccountManager.get(app())).addAccount(new Account(name, "com.google"));
    }

    static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Puts the Play Store's billing service stand-in on the device, selling remove_ads. */
    static PlayStoreBillingService installPlayStore() {
        PlayStoreBillingService store = new PlayStoreBillingService(app());
        store.addProduct("remove_ads", "0.99 EUR", "Remove ads", "Plays the game without ads");
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = "com.android.vending";
        resolveInfo.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(bind, resolveInfo);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name), store);
        return store;
    }

    /** Starts the manifest's launcher activity through create, start and resume. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, launch).setup();
        idle();
        return controller;
    }

    /** Runs the main looper's queued work, waiting for the billing inventory query to post its answer. */
    static void idle() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        } while (System.currentTimeMillis() < deadline && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread.getName().equals("IabHelper inventory")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper, as an ad's seconds on screen. */
    static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Reads a private field, for state that the game keeps to itself. */
    static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static boolean logged(String tag, String message) {
        return timesLogged(tag, message) > 0;
    }

    static long timesLogged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(message)).count();
    }
}
