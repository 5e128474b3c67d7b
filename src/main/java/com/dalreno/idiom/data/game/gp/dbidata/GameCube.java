/*
 * A board slot for one character of the correct idiom; its word and position come from the shared
 * SingleWord, where x is the character's index and y is 0.
 */
package com.dalreno.idiom.data.game.gp.dbidata;

/**
 * <pre>
 *     desc   : 挑战界面上的方块
 * </pre>
 */
public class GameCube {

    private SingleWord singleWord;

    public GameCube(SingleWord singleWord) {
        this.singleWord = singleWord;
    }

    public String getWord() {
        return singleWord.getWord();
    }

    /**
     * Gives Integer.MIN_VALUE if the slot was built from a confuse SingleWord.
     */
    public int getX() {
        return singleWord.getGameCubeOriginalX();
    }

    public int getY() {
        return singleWord.getGameCubeOriginalY();
    }

    @Override
    public String toString() {
        return "GameCube{" +
                "singleWord=" + singleWord +
                '}';
    }
}
