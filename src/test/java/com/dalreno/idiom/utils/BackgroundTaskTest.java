/*
 * Tests two loading helpers. LoadingActivityTask runs the work on another thread while a
 * LoadingDialog shows, then runs the UI runnable on the main looper and closes the dialog;
 * LoadingWithTask runs the work on the thread that calls it. steps records the order in which work
 * and UI steps run, and workThread records which thread ran the work.
 */
package com.dalreno.idiom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dalreno.idiom.AppTestCase;
import com.dalreno.idiom.BaseActivity;
import com.dalreno.idiom.ui.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackgroundTaskTest extends AppTestCase {
    /**
     * Synchronized because the work thread and the main thread both append to it.
     */
    private final List<String> steps = Collections.synchronizedList(new ArrayList<>());
    /**
     * Written by whichever thread runs the work; read only after waitUntil has seen the work end.
     */
    private Thread workThread;

    private Runnable work() {
        return () -> {
            workThread = Thread.currentThread();
            steps.add("work");
        };
    }

    @Test
    public void loadingTaskWorksOffTheUiThreadThenRunsUiWork() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LoadingActivityTask.start(activity, work(), () -> {
            // Fails the task if the UI runnable ever runs off the main thread.
            assertTrue(Looper.getMainLooper().isCurrentThread());
            steps.add("ui");
        }, "加载中");
        // The dialog is expected to be the latest one right after start returns, before the looper
        // is idled.
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitUntil(() -> steps.contains("ui"));
        assertEquals("[work, ui]", steps.toString());
        assertNotSame(Looper.getMainLooper().getThread(), workThread);
        // The dialog closes once the UI step has run.
        assertFalse(dialog.isShowing());

        // a cancelled UI runnable is skipped and the dialog still closes
        NonBlockTask.CanCancelUiRunnable cancelled = new NonBlockTask.CanCancelUiRunnable() {
            @Override
            public void run() {
                // Cancelling from inside the work means the UI runnable passed to start must be
                // skipped.
                cancelUiRunnable();
            }
        };
        LoadingActivityTask.start(activity, cancelled, () -> steps.add("cancelled ui"));
        LoadingDialog second = (LoadingDialog) ShadowDialog.getLatestDialog();
        waitUntil(() -> !second.isShowing());
        assertFalse(steps.contains("cancelled ui"));
    }

    @Test
    public void loadingWithTaskShowsTheDialogAroundWorkOnTheCallingThread() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Started from a thread other than the main one; waitUntil keeps idling the main looper,
        // so any posts the caller makes there can run while it waits.
        Thread caller = new Thread(() -> LoadingWithTask.start(activity, work(), "加载中"));
        caller.start();
        waitUntil(() -> !caller.isAlive());
        assertEquals(caller, workThread);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
