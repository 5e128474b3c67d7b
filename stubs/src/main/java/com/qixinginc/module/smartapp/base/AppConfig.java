/*
 * Stand-in for the maker's smartapp module (not served by any registry): the app's configuration
 * as the application hands it over.
 */
package com.qixinginc.module.smartapp.base;

import android.content.Context;

public class AppConfig {
    public String channelName;
    public Class<?> mainActivityClass;

    public AppConfig(Context context) {
    }
}
