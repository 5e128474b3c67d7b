/*
 * Stand-in for the maker's ad module (an ad service; not served by any registry, not rebuilt):
 * loads and shows no ad. Its removeAds is the ad-removal purchase, whose billing stand-in
 * always answers unpaid, so ads stay and the user is told so.
 */
package com.qixinginc.module.smartad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Toast;

public class SmartAd {
    private final Activity mActivity;

    public SmartAd(Activity activity) {
        mActivity = activity;
    }

    /** No ad service here: the container stays empty. */
    public void loadBanner(String placement, ViewGroup container) {
    }

    public void loadPopup(String placement) {
        loadPopup(placement, null);
    }

    /** No ad service here: the load fails at once. */
    public void loadPopup(String placement, LoadPopupListener listener) {
        if (listener != null) {
            listener.onTaskDone(false);
        }
    }

    public boolean showPopup(String placement) {
        return showPopup(placement, null);
    }

    /** Nothing is loaded, so nothing shows and the listener is not called. */
    public boolean showPopup(String placement, ShowPopupListener listener) {
        return false;
    }

    /** The purchase is never paid here: ads stay. */
    public static void removeAds(Activity activity) {
        Toast.makeText(activity, "未支付，广告未移除", Toast.LENGTH_SHORT).show();
    }
}
