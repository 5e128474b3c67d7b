package com.dalreno.idiom.utils.timer;

/**
 * Timer states; there is no separate state for reset or cancel.
 */
public enum TimerState {
    /** 开始 */
    START,
    /** 暂停 */
    PAUSE,
    /** 结束 */
    FINISH,
}
