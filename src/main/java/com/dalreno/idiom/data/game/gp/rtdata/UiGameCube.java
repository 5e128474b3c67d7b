/*
 * Screen state for one grid cell. It wraps a GameCube for the cell's correct word and position,
 * and adds three things: the player's current answer, whether this cell is the selected one, and
 * whether an idiom through it is judged right. The answer is a UserAnswer pointing at the chosen
 * UiCandidate, so clearing an answer must also release that candidate.
 */
package com.dalreno.idiom.data.game.gp.rtdata;

import com.dalreno.idiom.data.game.gp.dbidata.GameCube;

import java.util.Objects;

public class UiGameCube {

    private GameCube gameCube;
    // 上次用户作答内容
    private UserAnswer userAnswer;
    // 是否当前用户触摸的词
    private boolean isUserCurrTouch;

    // 该字所在的成语答案是否正确
    private boolean isCurrentIdiomRight;

    public UiGameCube(GameCube gameCube) {
        this.gameCube = gameCube;
    }

    public String getWord() {
        return gameCube.getWord();
    }

    public void updateUserAnswer(UserAnswer answer) {
        this.userAnswer = answer;
    }

    public UserAnswer getUserAnswer() {
        return userAnswer;
    }

    /**
     * Filled means any candidate has been placed here, right or wrong.
     */
    public boolean isAnswer() {
        return userAnswer != null;
    }

    public String getAnswerWord() {
        return userAnswer == null ? null : userAnswer.getWord();
    }

    public boolean isUserCurrTouch() {
        return isUserCurrTouch;
    }

    public void updateUserCurrTouch(boolean userCurrTouch) {
        isUserCurrTouch = userCurrTouch;
    }

    /**
     * The candidate is released before the reference is dropped, so it becomes pickable again;
     * with no answer only the field is reset.
     */
    public void revertAnswer() {
        if (userAnswer != null) {
            userAnswer.revertAnswer();
        }
        userAnswer = null;
    }

    /**
     * Compares the correct word with the answer word; with no answer the second side is null, so
     * this is false unless the cube's own word is null.
     */
    public boolean isAnsweredRight() {
        return Objects.equals(getWord(), getAnswerWord());
    }

    public int getX() {
        return gameCube.getX();
    }

    public int getY() {
        return gameCube.getY();
    }

    public boolean isCurrentIdiomRight() {
        return isCurrentIdiomRight;
    }

    public void updateCurrentIdiomRight(boolean currentIdiomRight) {
        isCurrentIdiomRight = currentIdiomRight;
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
