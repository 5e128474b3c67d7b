/*
 * Gives the valid level range: the minimum is 1. The maximum is GameConfig.DEBUG_MAX_LEVEL when
 * positive, otherwise the table's max id, read once and cached.
 */
package com.dalreno.idiom.data.game.gp.dbidata;

import com.dalreno.idiom.data.db.GuessPictureTable;
import com.dalreno.idiom.data.game.GameConfig;

/**
 * <pre>
 *     desc   : 关卡帮助类
 * </pre>
 */
public class LevelHelper {

    public static final int MIN_LEVEL = 1;

    private static int maxLevel;

    public static int maxLevel() {
        if (GameConfig.DEBUG_MAX_LEVEL > 0) {
            return GameConfig.DEBUG_MAX_LEVEL;
        }

        // A max id of 0 is never kept in the cache, so the query runs again on each call.
        if (maxLevel == 0) {
            maxLevel = (int) GuessPictureTable.getMaxId();
        }
        return maxLevel;
    }
}
