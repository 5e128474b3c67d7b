/*
 * Wraps the platform CountDownTimer in a START, PAUSE and FINISH state machine so a countdown can
 * pause, resume and reset. A CountDownTimer cannot pause, so pause cancels it and keeps the time
 * left from the last tick. start and resume build a new timer from that remainder. The listener
 * hears each tick, the natural finish and the cancel from stop.
 */
package com.dalreno.idiom.utils.timer;

import android.os.CountDownTimer;

/**
 * 支持暂停、恢复、重置的倒计时，内部用{@link CountDownTimer}实现
 */
public class CountDownTimerSupport implements ITimerSupport {

    /** 总时长 */
    private final long mMillisInFuture;
    /** 间隔 */
    private final long mCountDownInterval;
    /** 剩余时间 */
    private long mMillisUntilFinished;
    /** A new platform timer is made on each start or resume, from the time left. */
    private CountDownTimer mTimer;
    private OnCountDownTimerListener mOnCountDownTimerListener;
    /**
     * The timer starts in FINISH, so start works on a new instance, while resume does nothing
     * until pause has run.
     */
    private TimerState mTimerState = TimerState.FINISH;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
        mMillisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mOnCountDownTimerListener = listener;
    }

    @Override
    public void start() {
        // Ignored while already started; otherwise starts from the time left.
        if (mTimerState != TimerState.START) {
            startTimer();
        }
    }

    @Override
    public void stop() {
        cancelTimer();
        // stop keeps the time left, so a later start continues from there unless reset is called
        // first.
        mTimerState = TimerState.FINISH;
        if (mOnCountDownTimerListener != null) {
            mOnCountDownTimerListener.onCancel();
        }
    }

    @Override
    public void resume() {
        if (mTimerState == TimerState.PAUSE) {
            startTimer();
        }
    }

    @Override
    public void pause() {
        // The time left stays at the value of the last tick.
        if (mTimerState == TimerState.START) {
            cancelTimer();
            mTimerState = TimerState.PAUSE;
        }
    }

    @Override
    public void reset() {
        cancelTimer();
        mMillisUntilFinished = mMillisInFuture;
        mTimerState = TimerState.FINISH;
    }

    public boolean isFinish() {
        return mTimerState == TimerState.FINISH;
    }

    public long getMillisUntilFinished() {
        return mMillisUntilFinished;
    }

    private void startTimer() {
        mTimer = new CountDownTimer(mMillisUntilFinished, mCountDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing is only as precise as one interval. With 60000 total and a 1000
                // interval, pausing 2.5 s in keeps about 58000, so about 0.5 s is counted again.
                mMillisUntilFinished = millisUntilFinished;
                if (mOnCountDownTimerListener != null) {
                    mOnCountDownTimerListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // After a natural finish the remainder is 0, so calling start without reset
                // creates a zero-length timer that finishes at once.
                mMillisUntilFinished = 0;
                mTimerState = TimerState.FINISH;
                if (mOnCountDownTimerListener != null) {
                    mOnCountDownTimerListener.onFinish();
                }
            }
        };
        mTimerState = TimerState.START;
        mTimer.start();
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
