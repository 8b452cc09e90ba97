/*
 * Stand-in for Google Play services' availability check: services are there when the package
 * com.google.android.gms is installed on the device.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public final class GooglePlayServicesUtil {
    public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private GooglePlayServicesUtil() {
    }

    /**
     * Checks only that the package is installed, whereas Play services also report an outdated,
     * disabled or invalid install.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        String message = errorCode == ConnectionResult.SERVICE_MISSING
                ? "Google Play services are missing on this device."
                : "Google Play services error " + errorCode + ".";
        Log.w("GooglePlayServicesUtil", "error dialog for request " + requestCode + ": " + message);
        return new AlertDialog.Builder(activity).setMessage(message).create();
    }
}
