package com.dalreno.idiom.utils.timer;

/**
 * Timer callbacks; millisUntilFinished is the time remaining.
 */
public interface OnCountDownTimerListener {
    /**
     * every tick of timer notification
     *
     * @param millisUntilFinished 距离goal还剩多少毫秒
     */
    void onTick(long millisUntilFinished);

    /**
     * onFinish
     */
    void onFinish();

    /**
     * onCancel
     */
    void onCancel();
}
