/*
 * One character together with the fixed grid cell it gets from its position in the level's
 * character string.
 */
package com.dalreno.idiom.data.game.ci.dbidata;

/**
 * 汉字单字
 */
public class SingleWord {
    //汉字
    private String word;

    private final int SKIP_LINE = 2;

    //渲染的时候，存在空出2行为游戏成语方块预留位置
    //游戏成语方块默认大小 8 * 8
    private int gameCubeOriginalX;
    private int gameCubeOriginalY;

    public SingleWord(String word, int index, int total) {
        int originalX = index % LevelData.GAME_CUBE_WIDTH;
        int originalY = index / LevelData.GAME_CUBE_WIDTH;

        // Levels with at most (8 - 2) * 8 = 48 characters are moved down two rows, which leaves
        // the top rows free. For example, index 9 of 30 gets x 1 and y 1 + 2 = 3, while with 50
        // characters it stays at y 1.
        if (total <= (LevelData.GAME_CUBE_MAX_HEIGHT - SKIP_LINE) * LevelData.GAME_CUBE_WIDTH) {
            originalY = originalY + SKIP_LINE;
        }

        this.word = word;
        this.gameCubeOriginalX = originalX;
        this.gameCubeOriginalY = originalY;
    }

    public String getWord() {
        return word;
    }

    public int getGameCubeOriginalX() {
        return gameCubeOriginalX;
    }

    public int getGameCubeOriginalY() {
        return gameCubeOriginalY;
    }

    @Override
    public String toString() {
        return "SingleWord{" +
                "word='" + word + '\'' +
                ", gameCubeOriginalX=" + gameCubeOriginalX +
                ", gameCubeOriginalY=" + gameCubeOriginalY +
                '}';
    }
}
