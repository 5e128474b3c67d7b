/*
 * A thin static wrapper over the default SPUtils preferences instance; put stores an int under the
 * given key.
 */
package com.dalreno.idiom.pref;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's saved settings and progress.
 */
public class SmartPref {
    public static SPUtils getSPUtils() {
        return SPUtils.getInstance();
    }

    public static void put(String key, int value) {
        getSPUtils().put(key, value);
    }
}
