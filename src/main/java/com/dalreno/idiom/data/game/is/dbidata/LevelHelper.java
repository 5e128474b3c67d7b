/*
 * Gives the highest playable level: a positive debug setting wins, otherwise it is the table's
 * largest id, read once and cached.
 */
package com.dalreno.idiom.data.game.is.dbidata;

import com.dalreno.idiom.data.db.IdiomSolitaireTable;
import com.dalreno.idiom.data.game.GameConfig;

public class LevelHelper {
    public static final int MIN_LEVEL = 1;
    private static int maxLevel;

    public static int maxLevel() {
        if(GameConfig.DEBUG_MAX_LEVEL > 0) {
            return GameConfig.DEBUG_MAX_LEVEL;
        }
        // Zero marks the cache as unset, so a zero result is queried again on every call.
        if(maxLevel == 0) {
            maxLevel = (int) IdiomSolitaireTable.getMaxId();
        }
        return maxLevel;
    }
}
