/*
 * Stand-in for the maker's smartapp module (not served by any registry): the application base
 * class, which asks the app for its configuration.
 */
package com.qixinginc.module.smartapp.app;

import android.app.Application;

import com.qixinginc.module.smartapp.base.AppConfig;

public abstract class QXApplication extends Application {
    public abstract AppConfig getAppConfig();
}
