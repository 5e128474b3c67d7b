/*
 * Control operations for a timer: start, stop, pause, resume and reset.
 */
package com.dalreno.idiom.utils.timer;

public interface ITimerSupport {
    /**
     * 开始
     */
    void start();

    /**
     * 结束
     */
    void stop();

    /**
     * 恢复
     */
    void resume();

    /**
     * 暂停
     */
    void pause();

    /**
     * 重置
     */
    void reset();

}
