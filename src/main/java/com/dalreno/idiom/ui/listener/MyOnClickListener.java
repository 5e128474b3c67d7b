/*
 * Forwards a click to onMyClick unless Utils.isFastClick() returns true. Passing true to the
 * constructor skips that check, so every click is forwarded.
 */
package com.dalreno.idiom.ui.listener;

import android.view.View;

import com.dalreno.idiom.utils.Utils;

public abstract class MyOnClickListener implements View.OnClickListener {

    private boolean mIgnore = false;

    public MyOnClickListener() {
        super();
    }

    public MyOnClickListener(boolean ignore) {
        this.mIgnore = ignore;
    }

    @Override
    public void onClick(View v) {
        // The check is short-circuited, so Utils.isFastClick() is not called at all when mIgnore
        // is set.
        if (mIgnore || !Utils.isFastClick()) {
            onMyClick(v);
        }
    }

    public abstract void onMyClick(View view);
}
