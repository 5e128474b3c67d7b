/*
 * Levels start at 1. The maximum is GameConfig.DEBUG_MAX_LEVEL when that is positive; otherwise it
 * is the table's largest id, read once and then cached.
 */
package com.dalreno.idiom.data.game.ci.dbidata;

import com.dalreno.idiom.data.db.ChooseIdiomTable;
import com.dalreno.idiom.data.game.GameConfig;

/**
 * 关卡配置
 */
public class LevelHelper {
    //最低关卡
    public static final int MIN_LEVEL = 1;

    public static int maxLevel() {
        if (GameConfig.DEBUG_MAX_LEVEL > 0) {
            return GameConfig.DEBUG_MAX_LEVEL;
        }

        if (maxLevel == 0) {
            maxLevel = (int) ChooseIdiomTable.getMaxId();
        }

        return maxLevel;
    }

    private static int maxLevel;
}
