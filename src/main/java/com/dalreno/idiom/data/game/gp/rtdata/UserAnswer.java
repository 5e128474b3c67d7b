/*
 * Links a cell's answer to the UiCandidate chosen for it; the word is read from that candidate,
 * and revertAnswer marks it unused again.
 */
package com.dalreno.idiom.data.game.gp.rtdata;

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
