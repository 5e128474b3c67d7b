/*
 * Nests a listener with three no-argument callbacks: initial load, current-character load,
 * victory.
 */
package com.dalreno.idiom.ui.game;

public interface IGameView {
    interface GameListener {
        // 初始化加载完毕
        void ready();
        // 当前字加载完毕
        void load();
        // 胜利
        void victory();
    }
}
