/*
 * Holds one level's number and whether it is locked; only the lock flag can change after
 * construction, through setLock.
 */
package com.dalreno.idiom.data.game;

/**
 * One entry of the level list.
 */
public class LevelData {
    private int level;
    private boolean lock;

    public LevelData(int level, boolean lock) {
        this.level = level;
        this.lock = lock;
    }

    public int getLevel() {
        return level;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
