/*
 * Runs a countdown timer with one-second ticks from construction. It forwards each tick's
 * remaining time and the finish to the callback. The timer stops when the given lifecycle reaches
 * ON_DESTROY. getSpendTime derives the elapsed time from the full duration and the timer's
 * remaining time.
 */
package com.dalreno.idiom.utils.timer;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;
import com.dalreno.idiom.utils.MyCallBack;

/**
 * 计时器
 */
public class CountDownTimerListener implements LifecycleObserver {
    private final FragmentActivity activity;
    private final CountDownTimerSupport timerSupport;
    private boolean showDialog = true;
    private Lifecycle lifecycle;

    public CountDownTimerListener(
            FragmentActivity activity, Lifecycle lifecycle, MyCallBack<Long> callBack) {
        this.lifecycle = lifecycle;
        this.activity = activity;
        // 1000 * 3 * 30 = 90000 ms, so the countdown lasts 90 seconds.
        this.millisInFuture = 1000 * 3 * 30;
        timerSupport = new CountDownTimerSupport(millisInFuture, 1000L);
        timerSupport.setOnCountDownTimerListener(new SimpleOnCountDownTimerListener() {
            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }

            @Override
            public void onCancel() {
                LogUtils.d("计时已取消");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTimerListener.this.millisUntilFinished = millisUntilFinished;
                if (callBack != null) {
                    callBack.onSuccess(millisUntilFinished);
                }
            }
        });
        timerSupport.start();
        // Registers after start so the ON_DESTROY handler stops the running timer.
        lifecycle.addObserver(this);
    }

    private long millisUntilFinished;
    private int millisInFuture;

    public long getSpendTime() {
        // Once finished, the full duration counts as spent; otherwise, with 60000 ms left, 90000 -
        // 60000 = 30000 ms have passed.
        if (timerSupport.isFinish()) {
            return millisInFuture;
        } else {
            return millisInFuture - timerSupport.getMillisUntilFinished();
        }
    }

    /**
     * Resets before starting again, so the countdown runs from the full duration.
     */
    public void reStart() {
        timerSupport.reset();
        timerSupport.start();
    }

    public void pause() {
        timerSupport.pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        timerSupport.stop();
    }


}
