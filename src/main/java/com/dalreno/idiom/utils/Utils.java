/*
 * Static UI helpers that hide the keyboard or status bar, dismiss a dialog only while it is
 * showing, and throttle clicks.
 */
package com.dalreno.idiom.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;

public class Utils {
    /**
     * 两次点击的最小间隔（毫秒）
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * This timestamp is shared by every caller of isFastClick, so an accepted tap on one button
     * also blocks taps on any other button for 500 ms. It starts at 0.
     */
    private static long lastClickTime;

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Only an accepted click restarts the interval, so repeated fast taps stay dropped until it
     * has passed.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime does not follow wall-clock changes. For example, taps at 1000 and 1300
        // ms return false, then true.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 隐藏状态栏
     */
    public static void fullscreen(Activity activity) {
        BarUtils.setStatusBarVisibility(activity, false);
    }
}
