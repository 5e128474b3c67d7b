/*
 * Stand-in for the maker's smartapp module (not served by any registry): the settings page is
 * this app's page in the system settings.
 */
package com.qixinginc.module.smartapp.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class QXPageUtils {
    public static void gotoSettingsPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
