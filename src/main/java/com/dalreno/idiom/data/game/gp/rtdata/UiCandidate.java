/*
 * Wraps a database Candidate as a pickable word on screen and tracks whether it has been placed
 * into a cell; the used state is stored as an int type that setUsed and isUsed convert to and from
 * a boolean.
 */
package com.dalreno.idiom.data.game.gp.rtdata;

import com.dalreno.idiom.data.game.gp.dbidata.Candidate;

public class UiCandidate {

    public static final int TYPE_UNUSED = 0;
    public static final int TYPE_USED = 1;

    /**
     * A new candidate is always unused, and setUsed only ever writes TYPE_USED or TYPE_UNUSED.
     */
    private int type = TYPE_UNUSED;
    private Candidate candidate;

    public UiCandidate(Candidate candidate) {
        this.candidate = candidate;
    }

    public String getWord() {
        return candidate.getSingleWord().getWord();
    }

    public int getType() {
        return type;
    }

    public boolean isUsed() {
        return type == TYPE_USED;
    }

    public void setUsed(boolean isUsed) {
        type = isUsed ? TYPE_USED : TYPE_UNUSED;
    }

    @Override
    public String toString() {
        return "UiCandidate{" +
                "type=" + type +
                ", candidate=" + candidate +
                '}';
    }
}
