/*
 * Screen view of one grid cell. Type, character and coordinates are read through the wrapped
 * GameCube. Three flags (touched, part of a correct idiom, answer shown) are kept here and change
 * only through the update methods. UserAnswer collects these objects, and its cancelAnswer clears
 * the correct-idiom flag on them.
 */
package com.dalreno.idiom.data.game.ci.rtdata;

import com.dalreno.idiom.data.game.ci.dbidata.GameCube;

/**
 * 用于渲染的游戏方块
 */
public class UiGameCube {
    //游戏方块
    private GameCube gameCube;

    //是否被用户触摸
    private boolean isUserTouched;

    //当前的成语是否是正确的
    private boolean isCurrentIdiomRight;

    //是否显示答案
    private boolean isShowAnswer;

    public UiGameCube(GameCube gameCube) {
        this.gameCube = gameCube;
    }

    public int getType() {
        return gameCube.getType();
    }

    public String getWord() {
        return gameCube.getWord();
    }

    public boolean isUserTouched() {
        return isUserTouched;
    }

    public void updateUserTouched(boolean userTouched) {
        isUserTouched = userTouched;
    }

    public boolean isCurrentIdiomRight() {
        return isCurrentIdiomRight;
    }

    public void updateCurrentIdiomRight(boolean currentIdiomRight) {
        isCurrentIdiomRight = currentIdiomRight;
    }

    public boolean isShowAnswer() {
        return isShowAnswer;
    }

    public void updateShowAnswer(boolean showAnswer) {
        isShowAnswer = showAnswer;
    }

    /**
     * These are the cube's original grid coordinates, including the two-row shift applied by
     * SingleWord.
     */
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
                ", isUserTouched=" + isUserTouched +
                ", isCurrentIdiomRight=" + isCurrentIdiomRight +
                ", isShowAnswer=" + isShowAnswer +
                '}';
    }
}
