/*
 * Shows a LoadingDialog, then runs non-UI work on a NonBlockTask background thread, optionally
 * holding the lock class's monitor. A LoadingRunnable is passed to NonBlockTask as its UI step:
 * once the work returns, it dismisses the dialog and then runs the caller's UI runnable. If the
 * work is a NonBlockTask.CanCancelUiRunnable, the LoadingRunnable is also registered as its cancel
 * listener. A cancel then dismisses the dialog, and NonBlockTask skips the UI step. start()
 * creates and shows the dialog on the calling thread, so it is called from the activity's UI
 * thread.
 */
package com.dalreno.idiom.utils;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dalreno.idiom.ui.dialog.LoadingDialog;
import com.dalreno.idiom.utils.okhttp.OkHttpManager;

public class LoadingActivityTask {
    private AppCompatActivity mActivity;
    private Runnable mNonUiRunnable;
    private Runnable mUiRunnable;
    /**
     * Class object whose monitor serializes the non-UI work of every task given the same class;
     * null runs the work without a lock.
     */
    private Class mLockClass;
    private NonBlockTask mNonBlockTask;
    private LoadingDialog mDialog;
    private String loadingMsg;

    private LoadingActivityTask(AppCompatActivity activity, Runnable nonUiRunnable) {
        this.mActivity = activity;
        this.mNonUiRunnable = nonUiRunnable;
    }

    private LoadingActivityTask(AppCompatActivity activity, Runnable nonUiRunnable, Runnable uiRunnable) {
        this.mActivity = activity;
        this.mNonUiRunnable = nonUiRunnable;
        this.mUiRunnable = uiRunnable;
    }

    private LoadingActivityTask(AppCompatActivity activity, Runnable nonUiRunnable, Class lockClass) {
        this.mActivity = activity;
        this.mNonUiRunnable = nonUiRunnable;
        this.mLockClass = lockClass;
    }

    private LoadingActivityTask(AppCompatActivity activity, Runnable nonUiRunnable, Runnable uiRunnable, Class lockClass) {
        this.mActivity = activity;
        this.mNonUiRunnable = nonUiRunnable;
        this.mUiRunnable = uiRunnable;
        this.mLockClass = lockClass;
    }

    /**
     * The static start overloads call this before start(), when mDialog is still null. The message
     * is only stored then, and start() applies it to the new dialog.
     */
    private void setLoadingMsg(String msg) {
        loadingMsg = msg;
        if (mDialog != null)
            mDialog.setMessage(loadingMsg);
    }

    public static void start(AppCompatActivity activity, Runnable nonUiRunnable) {
        new LoadingActivityTask(activity, nonUiRunnable).start();
    }

    public static void start(AppCompatActivity activity, Runnable nonUiRunnable, Runnable uiRunnable) {
        new LoadingActivityTask(activity, nonUiRunnable, uiRunnable).start();
    }

    public static void start(AppCompatActivity activity, Runnable nonUiRunnable, Class lockClass) {
        new LoadingActivityTask(activity, nonUiRunnable, lockClass).start();
    }

    public static void start(AppCompatActivity activity, Runnable nonUiRunnable, Runnable uiRunnable, Class lockClass) {
        new LoadingActivityTask(activity, nonUiRunnable, uiRunnable, lockClass).start();
    }

    public static void start(AppCompatActivity activity, Runnable nonUiRunnable, Runnable uiRunnable, Class lockClass, String loadingMsg) {
        LoadingActivityTask loadingActivityTask = new LoadingActivityTask(activity, nonUiRunnable, uiRunnable, lockClass);
        loadingActivityTask.setLoadingMsg(loadingMsg);
        loadingActivityTask.start();
    }

    public static void start(AppCompatActivity activity, Runnable nonUiRunnable, Runnable uiRunnable, String loadingMsg) {
        LoadingActivityTask loadingActivityTask = new LoadingActivityTask(activity, nonUiRunnable, uiRunnable);
        loadingActivityTask.setLoadingMsg(loadingMsg);
        loadingActivityTask.start();
    }

    public void start() {
        mDialog = new LoadingDialog(mActivity);
        if (!TextUtils.isEmpty(loadingMsg))
            mDialog.setMessage(loadingMsg);
        mDialog.show();
        LoadingRunnable loadingRunnable = new LoadingRunnable(mActivity, mDialog, mUiRunnable);
        // Wiring the listener before the thread starts means a cancel issued at any point in the
        // work already reaches this dialog.
        if (mNonUiRunnable instanceof NonBlockTask.CanCancelUiRunnable) {
            ((NonBlockTask.CanCancelUiRunnable) mNonUiRunnable).setUiRunnableCancelListener(loadingRunnable);
        }
        mNonBlockTask = new NonBlockTask(mNonUiRunnable, loadingRunnable, mLockClass);
        mNonBlockTask.start();
    }


    /**
     * Serves both as NonBlockTask's UI runnable and as the cancel listener, sharing the dialog
     * between the two paths.
     */
    private static class LoadingRunnable implements Runnable, NonBlockTask.UiRunnableCancelListener {
        private AppCompatActivity mActivity;
        private LoadingDialog mDialog;
        private Runnable mUiRunnable;

        LoadingRunnable(AppCompatActivity activity, LoadingDialog loadingDialog, Runnable uiRunnable) {
            this.mActivity = activity;
            this.mDialog = loadingDialog;
            this.mUiRunnable = uiRunnable;
        }

        @Override
        public void run() {
            // The dismissal is skipped while the activity is finishing, but the caller's UI
            // runnable still runs in that case.
            if (!mActivity.isFinishing())
                mDialog.dismiss();
            if (mUiRunnable != null)
                mUiRunnable.run();
        }

        @Override
        public void onCancel() {
            // cancelUiRunnable can be called from the non-UI work on the background thread, so the
            // dismissal is posted through OkHttpManager.getMainHandler() rather than run in place.
            OkHttpManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Utils.dismissDialog(mDialog);
                }
            });
        }
    }
}
