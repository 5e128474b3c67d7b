/*
 * A completed answer shown read-only. Each getIdiom call rebuilds the text from the held
 * UserAnswer's cubes, so the text follows later changes to that same answer object.
 */
package com.dalreno.idiom.data.game.ci.rtdata;

import java.util.List;

/**
 * 完成的成语方块，只读的。不可触摸的
 */
public class UiFinishCube {
    //用户答案
    private UserAnswer userAnswer;

    public UiFinishCube(UserAnswer userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getIdiom() {
        StringBuilder str = new StringBuilder();
        List<UiGameCube> answer = userAnswer.getAnswer();
        for (UiGameCube cube : answer) {
            str.append(cube.getWord());
        }
        return str.toString();
    }

    public UserAnswer getUserAnswer() {
        return userAnswer;
    }
}
