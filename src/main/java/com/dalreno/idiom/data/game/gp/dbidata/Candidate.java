/*
 * A candidate tile wrapping one SingleWord; for correct characters, LevelData passes the same
 * SingleWord instance to the matching GameCube.
 */
package com.dalreno.idiom.data.game.gp.dbidata;

/**
 * <pre>
 *     desc   : 候选词
 * </pre>
 */
public class Candidate {

    private SingleWord singleWord;

    public Candidate(SingleWord singleWord) {
        this.singleWord = singleWord;
    }

    public SingleWord getSingleWord() {
        return singleWord;
    }

    public String getWord() {
        return singleWord.getWord();
    }

    @Override
    public String toString() {
        return "Candidate{" +
                "singleWord=" + singleWord +
                '}';
    }
}
