/*
 * Non-cancelable loading dialog with an animated icon and an optional tip text. It can reapply
 * fullscreen mode when it starts and stops. It observes the owning activity's lifecycle and
 * records the latest target state. On destroy it dismisses itself if it is showing. The dismiss
 * override lets the dismiss through only when the activity is destroyed or not finishing.
 */
package com.dalreno.idiom.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dalreno.idiom.R;
import com.dalreno.idiom.utils.Utils;

public class LoadingDialog extends Dialog {

    private AppCompatActivity mActivity;
    private TextView mTvTip;
    private boolean fullscreen;
    private AnimationDrawable mAnimationDrawable;


    public LoadingDialog(final AppCompatActivity activity) {
        this(activity, false);
    }

    /**
     * Null until the first lifecycle event arrives, then holds that event's target state.
     */
    private Lifecycle.State state = null;

    public LoadingDialog(AppCompatActivity activity, boolean fullscreen) {
        super(activity, R.style.LoadingDialog);
        this.mActivity = activity;
        this.fullscreen = fullscreen;
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // Stored before calling dismiss, so the override sees DESTROYED and lets the
                // dismiss through even though the activity is finishing.
                state = event.getTargetState();
                if (event.getTargetState() == Lifecycle.State.DESTROYED) {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }
        });
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        fullscreen();
    }

    private void init() {
        setContentView(R.layout.dialog_loading);
        // Neither the back key nor an outside touch can close the dialog, so only dismiss removes
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ImageView ivLoading = findViewById(R.id.loading_icon);
        mTvTip = findViewById(R.id.tv_loading_tip);
        // The icon's drawable in dialog_loading must be an AnimationDrawable, or this cast throws.
        mAnimationDrawable = (AnimationDrawable) ivLoading.getDrawable();
        mAnimationDrawable.start();
    }

    public void setMessage(String message) {
        // mTvTip is null if the layout lacks tv_loading_tip, in which case the call is a no-op.
        if (mTvTip != null) {
            mTvTip.setText(message);
        }
    }

    public void setMessageColor(int color) {
        if (mTvTip != null) {
            mTvTip.setTextColor(color);
        }
    }

    @Override
    protected void onStop() {
        mAnimationDrawable.stop();
        fullscreen();
        super.onStop();
    }

    @Override
    public void dismiss() {
        // A finishing but not yet destroyed activity skips the dismiss. Once the state reaches
        // DESTROYED, the dismiss always runs.
        if (state == Lifecycle.State.DESTROYED) {
            super.dismiss();
        } else if (mActivity != null && !mActivity.isFinishing()) {
            super.dismiss();
        }
    }

    private void fullscreen() {
        if (fullscreen) {
            Utils.fullscreen(mActivity);
        }
    }
}
