/*
 * Links an answer cell to the candidate placed in it. Reverting marks that candidate unused again,
 * but constructing a UserAnswer does not mark it used.
 */
package com.dalreno.idiom.data.game.is.rtdata;

public class UserAnswer {
    private UiCandidate uiCandidate;

    public UserAnswer(UiCandidate uiCandidate) {
        this.uiCandidate = uiCandidate;
    }

    public String getWord() {
        return uiCandidate.getWord();
    }

    public UiCandidate getUiCandidate() {
        return uiCandidate;
    }

    public void revertAnswer() {
        uiCandidate.setUsed(false);
    }
}
