/*
 * Runs a non-UI runnable on a dedicated new thread at background priority, optionally inside a
 * monitor on a lock class. Afterwards it hands a UI runnable to InitApp.runOnUiThread, unless the
 * non-UI runnable is a CanCancelUiRunnable that was canceled. start() records the caller's
 * app-package stack frames, and log() prints them with the run time, filtered by
 * PROFILING_LOG_LEVEL. Each instance owns one Thread, so start() may be called only once per
 * instance.
 */
package com.dalreno.idiom.utils;

import android.os.Process;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dalreno.idiom.InitApp;

public class NonBlockTask implements Runnable {
    private Runnable mUiRunnable;
    private Runnable mNonUiRunnable;

    /**
     * Created at construction with this task as its target; a second start() throws
     * IllegalThreadStateException.
     */
    private Thread mThread = new Thread(this, this.toString());

    private Class mLockClass;
    private StringBuilder mProfilingLogBuilder = new StringBuilder();

    /**
     * Static and mutable, so it applies to every task. SLOW logs only runs over 1000 ms; NORMAL
     * logs every run.
     */
    public static int PROFILING_LOG_LEVEL = Log.SLOW;

    public interface UiRunnableCancelListener {
        void onCancel();
    }

    /**
     * Lets the non-UI work cancel the follow-up UI runnable. The flag is read by NonBlockTask.run
     * only after the work returns.
     */
    public static abstract class CanCancelUiRunnable implements Runnable {

        private boolean canceledUiRunnable;

        public boolean isCanceledUiRunnable() {
            return canceledUiRunnable;
        }

        public void cancelUiRunnable() {
            canceledUiRunnable = true;
            if (listener != null)
                listener.onCancel();
        }

        /**
         * Notifies the listener that was current before this call, then replaces it, so the
         * listener passed here is not notified by this call.
         */
        public void cancelUiRunnable(UiRunnableCancelListener listener) {
            cancelUiRunnable();
            setUiRunnableCancelListener(listener);
        }

        private UiRunnableCancelListener listener;

        public UiRunnableCancelListener getListener() {
            return listener;
        }

        public void setUiRunnableCancelListener(UiRunnableCancelListener listener) {
            this.listener = listener;
        }
    }


    private NonBlockTask() {

    }

    public NonBlockTask(Runnable nonUiRunnable) {
        this.mNonUiRunnable = nonUiRunnable;
        this.mLockClass = null;
    }

    public NonBlockTask(Runnable nonUiRunnable, Class lockClass) {
        this.mNonUiRunnable = nonUiRunnable;
        this.mLockClass = lockClass;
    }

    public NonBlockTask(Runnable nonUiRunnable, Runnable uiRunnable) {
        this.mNonUiRunnable = nonUiRunnable;
        this.mUiRunnable = uiRunnable;
        this.mLockClass = null;
    }

    public NonBlockTask(Runnable nonUiRunnable, Runnable uiRunnable, Class lockClass) {
        this.mNonUiRunnable = nonUiRunnable;
        this.mUiRunnable = uiRunnable;
        this.mLockClass = lockClass;
    }

    @Override
    public void run() {

        synchronized (new Object()) {
            // Applies to the current thread, which here is mThread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            if (mNonUiRunnable != null) {
                if (mLockClass != null) {
                    // Tasks sharing the same lock class run their work one at a time. Any static
                    // synchronized method of that class also contends for this monitor.
                    synchronized (mLockClass) {
                        long start = System.currentTimeMillis();
                        mNonUiRunnable.run();
                        log(start);
                    }
                } else {
                    long start = System.currentTimeMillis();
                    mNonUiRunnable.run();
                    log(start);
                }
            }
            // Checked after the work so that a cancel issued during the work suppresses the UI
            // runnable.
            if (mNonUiRunnable instanceof CanCancelUiRunnable && ((CanCancelUiRunnable) mNonUiRunnable).isCanceledUiRunnable()) {
                return;
            }
            // When no non-UI runnable is set, as with runOnUiThread, the background thread only
            // posts this.
            if (mUiRunnable != null)
                InitApp.runOnUiThread(mUiRunnable);
        }
    }

    /**
     * The duration is formatted in seconds with three decimals. For example, 1500 ms logs "1.500"
     * under SLOW, while 800 ms is logged only under NORMAL. Levels other than these two log
     * nothing.
     */
    private void log(long start) {
        String log = mProfilingLogBuilder.toString().trim();
        long time = System.currentTimeMillis() - start;
        switch (PROFILING_LOG_LEVEL) {
            case Log.NORMAL:
                LogUtils.dTag("profilingLog", log, String.format("%.3f", time / 1000d));
                break;
            case Log.SLOW:
                if (time > 1000) {
                    LogUtils.dTag("profilingLog", log, String.format("%.3f", time / 1000d));
                }
                break;
        }
    }


    public void start() {
        // Captured on the calling thread before the new thread starts, so the log shows who
        // started the task. Only frames whose class name begins with the app package name are
        // kept.
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (element.getClassName().startsWith(AppUtils.getAppPackageName())) {
                mProfilingLogBuilder.append(element.getClassName());
                mProfilingLogBuilder.append(": ");
                mProfilingLogBuilder.append(element.getMethodName());
                mProfilingLogBuilder.append("\n\r");
            }
        }
        mThread.start();
    }


    public static void start(Runnable nonUiRunnable, Runnable uiRunnable, Class lockClass) {
        new NonBlockTask(nonUiRunnable, uiRunnable, lockClass).start();
    }

    public static void start(Runnable nonUiRunnable, Runnable uiRunnable) {
        new NonBlockTask(nonUiRunnable, uiRunnable, null).start();
    }

    /**
     * The flag chooses which slot the single runnable fills; the other slot stays null.
     */
    public static void start(Runnable runnable, boolean runnableIsNonUi) {
        Runnable uiRunnable;
        Runnable nonUiRunnable;

        if (runnableIsNonUi) {
            uiRunnable = null;
            nonUiRunnable = runnable;
        } else {
            uiRunnable = runnable;
            nonUiRunnable = null;
        }
        NonBlockTask nonBlockTask = new NonBlockTask();
        nonBlockTask.mUiRunnable = uiRunnable;
        nonBlockTask.mNonUiRunnable = nonUiRunnable;
        nonBlockTask.start();
    }

    /**
     * Still starts a background thread, whose only job is to hand uiRunnable to
     * InitApp.runOnUiThread.
     */
    public static void runOnUiThread(Runnable uiRunnable) {
        NonBlockTask nonBlockTask = new NonBlockTask();
        nonBlockTask.mUiRunnable = uiRunnable;
        nonBlockTask.start();
    }


    public void setName(String name) {
        mThread.setName(name);
    }

    /**
     * Waits for the thread to finish, meaning the work and the posting; it does not wait for the
     * UI runnable to execute.
     */
    public void join() throws InterruptedException {
        mThread.join();
    }

    public static class Log {
        public final static int NORMAL = 0;
        public final static int SLOW = 1;
    }
}
