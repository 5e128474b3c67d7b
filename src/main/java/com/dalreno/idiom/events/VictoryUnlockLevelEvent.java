package com.dalreno.idiom.events;

/**
 * Posted when a level is won for the first time; level is the won level.
 */
public class VictoryUnlockLevelEvent {
    private int level;

    /**
     * Holds the level just won as given; no range check is made here.
     */
    public VictoryUnlockLevelEvent(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
