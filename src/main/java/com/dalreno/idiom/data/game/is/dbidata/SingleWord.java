/*
 * Parses one comma-separated level line into a word, its board coordinates and whether it starts
 * shown.
 */
package com.dalreno.idiom.data.game.is.dbidata;

public class SingleWord {
    private static final int dbDataWidth = 8;

    private String word;
    private int gameCubeOriginalX;
    private int gameCubeOriginalY;
    private boolean isShow;

    public SingleWord(String data) {
        String[] split = data.split(",");
        word = split[2];
        // Mirrors the column across the 8-wide source grid: 8 - 1 - col + 1 = 8 - col, so column 3
        // gives x 5 and column 0 gives x 8.
        gameCubeOriginalX = dbDataWidth - 1 - Integer.parseInt(split[1]) + 1;
        gameCubeOriginalY = Integer.parseInt(split[0]);
        // Only a fourth field of exactly "0" marks the word shown. A line with fewer than four
        // fields, or a non-numeric position, throws.
        isShow = split[3].equals("0");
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

    public boolean isShow() {
        return isShow;
    }

    @Override
    public String toString() {
        return "SingleWord{" +
                "word='" + word + '\'' +
                ", gameCubeOriginalX=" + gameCubeOriginalX +
                ", gameCubeOriginalY=" + gameCubeOriginalY +
                ", isShow=" + isShow +
                '}';
    }
}
