/*
 * Holds the live state of one board cell around its fixed GameCube: the player's placed answer,
 * whether it is the cell being edited, and an idiom-correctness flag that callers set.
 * updateUserAnswer sets an answer and revertAnswer undoes it, which also frees the candidate that
 * was used.
 */
package com.dalreno.idiom.data.game.is.rtdata;

import com.dalreno.idiom.data.game.is.dbidata.GameCube;

import java.util.Objects;

public class UiGameCube {
    private GameCube gameCube;
    private UserAnswer userAnswer; // 用户的回答，未回答时为空
    private boolean isUserCurrTouch;
    private boolean isCurrentIdiomRight; // 当前所在成语是否正确


    public UiGameCube(GameCube gameCube) {
        this.gameCube = gameCube;
    }

    public int getType() {
        return gameCube.getType();
    }

    public String getWord() {
        return gameCube.getWord();
    }

    public void updateUserAnswer(UserAnswer userAnswer) {
        this.userAnswer = userAnswer;
    }

    public UserAnswer getUserAnswer() {
        return userAnswer;
    }

    public boolean isAnswer() {
        if (userAnswer == null) {
            return false;
        } else {
            return true;
        }
    }

    public String getAnswerWord() {
        return userAnswer == null ? null : userAnswer.getWord();
    }

    public boolean isUserCurrTouch() {
        return isUserCurrTouch;
    }

    public void updateUserCurrTouch(boolean currTouch) {
        isUserCurrTouch = currTouch;
    }

    /**
     * Releases the candidate back to unused before dropping the link, so it can be picked again;
     * on an empty cell it does nothing.
     */
    public void revertAnswer() {
        if(userAnswer != null) {
            userAnswer.revertAnswer();
        }
        userAnswer = null;
    }

    /**
     * Compares the expected word with the placed one. An unanswered answer cell gives false, while
     * a placeholder, where both are null, gives true.
     */
    public boolean isAnsweredRight() {
        return Objects.equals(getWord(), getAnswerWord());
    }

    public boolean isCurrentIdiomRight() {
        return isCurrentIdiomRight;
    }

    public void updateCurrentIdiomRight(boolean currentIdiomRight) {
        isCurrentIdiomRight = currentIdiomRight;
    }

    public int getX() {
        return gameCube.getX();
    }

    public int getY() {
        return gameCube.getY();
    }

    @Override
    public String toString() {
        return "UiGameCube{" +
                "gameCube=" + gameCube +
                ", userAnswer=" + userAnswer +
                ", isUserCurrTouch=" + isUserCurrTouch +
                ", isCurrentIdiomRight=" + isCurrentIdiomRight +
                '}';
    }
}
