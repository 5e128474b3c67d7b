/*
 * Common contract for the game engines: they can be destroyed, and they report a win or a warning
 * message through GameListener.
 */
package com.dalreno.idiom.data.game;

public interface IGameEngine {
    void destroy();

    interface GameListener {
        void victory();

        void warning(String content);
    }
}
