/*
 * A grid cell that is either an empty placeholder or holds one character. The character and its
 * grid coordinates come from the wrapped SingleWord, and LevelData fills its grid with these
 * cells.
 */
package com.dalreno.idiom.data.game.ci.dbidata;

public class GameCube {
    public static final int TYPE_PLACEHOLDER = 0;
    public static final int TYPE_SINGLE_WORD = 1;

    //方块类型
    private int type;

    //文字方块
    private SingleWord singleWord;

    public GameCube() {
        type = TYPE_PLACEHOLDER;
    }

    public GameCube(SingleWord singleWord) {
        type = TYPE_SINGLE_WORD;
        this.singleWord = singleWord;
    }

    public int getType() {
        return type;
    }

    public String getWord() {
        // A placeholder cell has no SingleWord, so its word reads as null.
        return singleWord == null ? null : singleWord.getWord();
    }

    public int getX() {
        return singleWord.getGameCubeOriginalX();
    }

    public int getY() {
        return singleWord.getGameCubeOriginalY();
    }

    @Override
    public String toString() {
        return "GameCube{" +
                "type=" + type +
                ", singleWord=" + singleWord +
                '}';
    }
}
