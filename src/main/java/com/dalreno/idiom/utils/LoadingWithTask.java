/*
 * Runs non-UI work synchronously on the calling thread while a LoadingDialog is created and shown
 * through the activity's runOnUiThread. When the work ends, even by throwing, it waits until the
 * dialog setup has run and then queues the dismissal. The caller is blocked for the whole duration
 * of the work.
 */
package com.dalreno.idiom.utils;

import android.text.TextUtils;

import com.dalreno.idiom.BaseActivity;
import com.dalreno.idiom.ui.dialog.LoadingDialog;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoadingWithTask {
    private Runnable mNonUiRunnable;
    private BaseActivity mActivity;
    private String mLoadingMsg;

    private LoadingWithTask() {
    }

    public LoadingWithTask(BaseActivity activity, Runnable nonUiRunnable) {
        this(activity, nonUiRunnable, null);
    }

    public LoadingWithTask(BaseActivity activity, Runnable nonUiRunnable, String loadingMsg) {
        this.mActivity = activity;
        this.mNonUiRunnable = nonUiRunnable;
        this.mLoadingMsg = loadingMsg;
    }

    public static void start(BaseActivity activity, Runnable nonUiRunnable, String loadingMsg) {
        new LoadingWithTask(activity, nonUiRunnable, loadingMsg).start();
    }

    public static void start(BaseActivity activity, Runnable nonUiRunnable) {
        new LoadingWithTask(activity, nonUiRunnable).start();
    }

    public void start() {
        // A one-element array lets the anonymous UI runnables assign and read the dialog, since
        // captured locals must be effectively final.
        final LoadingDialog[] dialog = {null};
        // Set on the UI thread and polled on the working thread; AtomicBoolean makes that write
        // visible across the two threads.
        AtomicBoolean dialogInited = new AtomicBoolean(false);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog[0] = new LoadingDialog(mActivity);
                if (!TextUtils.isEmpty(mLoadingMsg))
                    dialog[0].setMessage(mLoadingMsg);
                if (!mActivity.isFinishing())
                    dialog[0].show();
                dialogInited.set(true);
            }
        });
        // The work runs while the dialog is created asynchronously on the UI thread; the dialog is
        // dismissed even when the work throws.
        try {
            mNonUiRunnable.run();
        } finally {
            // Yields until the UI thread has run the creation block, so dialog[0] is non-null
            // before the dismissal is queued.
            while (!dialogInited.get()) {
                Thread.yield();
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // While the activity is finishing the dialog is neither shown above nor
                    // dismissed here.
                    if (!mActivity.isFinishing())
                        dialog[0].dismiss();
                }
            });
        }

    }


}
