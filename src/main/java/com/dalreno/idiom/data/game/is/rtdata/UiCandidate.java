/*
 * Tracks whether one candidate word has been placed on the board; UserAnswer sets it back to
 * unused when an answer is reverted.
 */
package com.dalreno.idiom.data.game.is.rtdata;

import com.dalreno.idiom.data.game.is.dbidata.Candidate;

public class UiCandidate {
    public static final int TYPE_UNUSED = 0; // 未使用，未回答
    public static final int TYPE_USED = 1; // 已用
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

    /**
     * Maps the flag onto the two type constants, so getType() and isUsed() stay in step.
     */
    public void setUsed(boolean used) {
        this.type = used ? TYPE_USED : TYPE_UNUSED;
    }

    @Override
    public String toString() {
        return "UiCandidate{" +
                "type=" + type +
                ", candidate=" + candidate +
                '}';
    }
}
