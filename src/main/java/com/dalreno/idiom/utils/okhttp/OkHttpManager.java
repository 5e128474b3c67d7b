/*
 * Holds one Handler bound to the main looper, for posting work onto the UI thread.
 */
package com.dalreno.idiom.utils.okhttp;

import android.os.Handler;
import android.os.Looper;

public class OkHttpManager {
    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mMainHandler;
    }
}
