/*
 * Empty defaults for all three callbacks, so subclasses override only the events they need.
 */
package com.dalreno.idiom.utils.timer;

public abstract class SimpleOnCountDownTimerListener implements OnCountDownTimerListener {
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }
}
