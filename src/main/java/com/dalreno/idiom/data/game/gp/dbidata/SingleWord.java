/*
 * One character, marked either as part of the correct idiom or as a confuse character. The
 * two-argument constructor makes a correct character at board position (x, 0), and the
 * one-argument constructor makes a confuse character with no position.
 */
package com.dalreno.idiom.data.game.gp.dbidata;

/**
 * <pre>
 *     desc   : 一个单一的字
 * </pre>
 */
public class SingleWord {

    /**
     * Values stored in type and printed as numbers by toString.
     */
    public static final int TYPE_RIGHT = 0;
    public static final int TYPE_CONFUSE = 1;

    private String word;

    // 只有正确的字有此属性
    private int gameCubeOriginalX;
    // 只有正确的字有此属性
    private int gameCubeOriginalY;

    // 0 正确的word   1 混淆的word
    private int type;

    public SingleWord(String word, int gameCubeOriginalX) {
        this.type = TYPE_RIGHT;
        this.word = word;
        this.gameCubeOriginalX = gameCubeOriginalX;
        this.gameCubeOriginalY = 0;
    }

    public SingleWord(String word) {
        this.type = TYPE_CONFUSE;
        this.word = word;
        // Integer.MIN_VALUE means no position; the getters also return it for any TYPE_CONFUSE
        // word, whatever the fields hold.
        this.gameCubeOriginalX = Integer.MIN_VALUE;
        this.gameCubeOriginalY = Integer.MIN_VALUE;
    }

    public String getWord() {
        return word;
    }

    public int getGameCubeOriginalX() {
        if (type == TYPE_CONFUSE) return Integer.MIN_VALUE;
        return gameCubeOriginalX;
    }

    public int getGameCubeOriginalY() {
        if (type == TYPE_CONFUSE) return Integer.MIN_VALUE;
        return gameCubeOriginalY;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "SingleWord{" +
                "type=" + type +
                ", word='" + word + '\'' +
                ", gameCubeOriginalX=" + gameCubeOriginalX +
                ", gameCubeOriginalY=" + gameCubeOriginalY +
                '}';
    }
}
