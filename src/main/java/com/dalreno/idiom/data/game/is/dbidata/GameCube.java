/*
 * Models one cell of the 10 by 10 board: a placeholder with no word, a question cell whose word is
 * shown, or an answer cell the player must fill. SingleWord.isShow() chooses between the last two.
 */
package com.dalreno.idiom.data.game.is.dbidata;

public class GameCube {
    public static final int TYPE_PLACEHOLDER = 0; // 占位
    public static final int TYPE_QUESTION = 1; // 问题
    public static final int TYPE_ANSWER = 2; // 答案

    private SingleWord singleWord;
    private int type = 0;

    public GameCube() {
        this.type = TYPE_PLACEHOLDER;
    }

    /**
     * A shown word becomes TYPE_QUESTION and a hidden one becomes TYPE_ANSWER; singleWord must not
     * be null.
     */
    public GameCube(SingleWord singleWord) {
        if(singleWord.isShow()) {
            this.type = TYPE_QUESTION;
        } else {
            this.type = TYPE_ANSWER;
        }
        this.singleWord = singleWord;
    }

    public int getType() {
        return type;
    }



    /**
     * A placeholder has no word, so this returns null for it.
     */
    public String getWord() {
        if(singleWord == null) {
            return null;
        } else {
            return singleWord.getWord();
        }
    }

    /**
     * Coordinates exist only for cells built from a SingleWord; a placeholder has nothing to read
     * them from.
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
                "type=" + type +
                ", singleWord=" + singleWord +
                '}';
    }
}
