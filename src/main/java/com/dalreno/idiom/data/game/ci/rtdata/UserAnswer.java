/*
 * Collects the cubes a player picks, in picking order, up to four.
 */
package com.dalreno.idiom.data.game.ci.rtdata;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户答案
 */
public class UserAnswer {
    //成语一定是4个字
    private final int IDIOM_WORD_COUNT = 4;

    private List<UiGameCube> answer;

    public UserAnswer() {
        answer = new ArrayList<>();
    }

    public void add(UiGameCube cube) {
        // add ignores a cube when four are already picked or that cube is already in the list.
        // UiGameCube does not override equals, so contains compares by identity.
        if (canAnswer(cube)) {
            answer.add(cube);
        }
    }

    public boolean canAnswer(UiGameCube newCube) {
        return answer.size() < IDIOM_WORD_COUNT && !answer.contains(newCube);
    }

    public boolean isFinishAnswer() {
        return answer.size() == IDIOM_WORD_COUNT;
    }

    public List<UiGameCube> getAnswer() {
        return answer;
    }

    public String getIdiom() {
        StringBuilder str = new StringBuilder();
        for (UiGameCube cube : answer) {
            str.append(cube.getWord());
        }
        return str.toString();
    }

    //取消答案
    public void cancelAnswer() {
        // Only the correct flag is cleared; the picked cubes stay in the list.
        for (UiGameCube gameCube : answer) {
            gameCube.updateCurrentIdiomRight(false);
        }
    }
}
