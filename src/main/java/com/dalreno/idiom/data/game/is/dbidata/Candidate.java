/*
 * Wraps one hidden SingleWord as an entry in a level's candidate pool; LevelData creates one for
 * each word that is not shown.
 */
package com.dalreno.idiom.data.game.is.dbidata;

public class Candidate {
    private SingleWord singleWord;

    public Candidate(SingleWord singleWord) {
        this.singleWord = singleWord;
    }

    public SingleWord getSingleWord() {
        return singleWord;
    }

    @Override
    public String toString() {
        return "Candidate{" +
                "singleWord=" + singleWord +
                '}';
    }
}
