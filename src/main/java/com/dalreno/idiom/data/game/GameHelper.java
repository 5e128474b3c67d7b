/*
 * Maps a game type id to that game's level range and display name, sending each type to its own
 * LevelHelper.
 */
package com.dalreno.idiom.data.game;

import com.dalreno.idiom.data.game.is.dbidata.LevelHelper;

public class GameHelper {
    /**
     * Copies of the GameConfig ids, so callers can use GameHelper alone.
     */
    public static final int TYPE_GAME_IS = GameConfig.TYPE_GAME_IS;
    public static final int TYPE_GAME_CI = GameConfig.TYPE_GAME_CI;
    public static final int TYPE_GAME_GP = GameConfig.TYPE_GAME_GP;

    public static final int MIN_LEVEL = 1;

    /**
     * Each game's LevelHelper gives the highest level for that game.
     */
    public static int maxLevel(int type) {
        if (type == GameConfig.TYPE_GAME_IS) {
            return LevelHelper.maxLevel();
        } else if (type == GameConfig.TYPE_GAME_CI) {
            return com.dalreno.idiom.data.game.ci.dbidata.LevelHelper.maxLevel();
        } else if (type == GameConfig.TYPE_GAME_GP) {
            return com.dalreno.idiom.data.game.gp.dbidata.LevelHelper.maxLevel();
        }
        // A type id outside the three known ones reports a single level.
        return 1;
    }

    public static String gameName(int type) {
        switch (type) {
            case GameConfig.TYPE_GAME_IS:
                return GameConfig.TYPE_GAME_IS_NAME;
            case GameConfig.TYPE_GAME_CI:
                return GameConfig.TYPE_GAME_CI_NAME;
            case GameConfig.TYPE_GAME_GP:
                return GameConfig.TYPE_GAME_GP_NAME;
            default:
                // Unknown type ids fall back to the idiom chain name instead of failing.
                return GameConfig.TYPE_GAME_IS_NAME;
        }
    }
}
