/*
 * Stand-in for the maker's smartapp module (not served by any registry): ads are never removed
 * here (unpaid), so the remove-ads button stays and asks the billing stand-in on each click.
 */
package com.qixinginc.module.smartapp.app;

import android.app.Activity;
import android.view.View;

import com.qixinginc.module.smartad.SmartAd;

public class QXRemoveAdsUtils {
    public static void initRemoveAds(Activity activity, View button) {
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> SmartAd.removeAds(activity));
    }
}
