/*
 * Stand-in for the maker's smartapp module (not served by any registry): the base activity of
 * the app, giving each activity its own ad service stand-in.
 */
package com.qixinginc.module.smartapp.app;

import androidx.appcompat.app.AppCompatActivity;

import com.qixinginc.module.smartad.SmartAd;

public class QXActivity extends AppCompatActivity {
    private SmartAd mAd;

    public SmartAd getAd() {
        if (mAd == null) {
            mAd = new SmartAd(this);
        }
        return mAd;
    }
}
