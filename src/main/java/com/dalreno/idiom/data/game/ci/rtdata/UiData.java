/*
 * Per-screen state for one level. It wraps each LevelData cube in a UiGameCube, copies the level's
 * answer groups, and holds the current UserAnswer and the finished-idiom list. The answer list is
 * a new list that holds the same RightIdiom objects. getRightIdiom searches the level's own groups
 * through LevelData, not this copy.
 */
package com.dalreno.idiom.data.game.ci.rtdata;

import com.dalreno.idiom.data.game.ci.dbidata.GameCube;
import com.dalreno.idiom.data.game.ci.dbidata.LevelData;
import com.dalreno.idiom.data.game.ci.dbidata.RightIdiom;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时数据,该数据是每个界面所需的展示数据
 */
public class UiData {
    //关卡的原始数据
    private LevelData levelData;

    //渲染用所有游戏方块(没有结果方块) 可触碰的方块
    private List<UiGameCube> uiGameCubeList = new ArrayList<>();

    //正确的成语
    private List<RightIdiom> rightIdiomList = new ArrayList<>();

    //所有完成的成语方块(渲染用) 数据是只读的
    private List<UiFinishCube> uiFinishCubeList = new ArrayList<>();

    //用户答案
    private UserAnswer userAnswer;


    public UiData(LevelData levelData) {
        this.levelData = levelData;

        userAnswer = new UserAnswer();

        //填充所有游戏方块
        for (GameCube gameCube : levelData.getGameCubeList()) {
            // One wrapper is made per grid cell, placeholders included, in grid order.
            uiGameCubeList.add(new UiGameCube(gameCube));
        }

        rightIdiomList.addAll(levelData.getRightIdiomList());
    }


    public List<UiGameCube> getUiGameCubeList() {
        return uiGameCubeList;
    }

    public List<UiFinishCube> getUiFinishCubeList() {
        return uiFinishCubeList;
    }

    public List<RightIdiom> getRightIdiomList() {
        return rightIdiomList;
    }

    public UserAnswer getUserAnswer() {
        return userAnswer;
    }

    //重置用户答案
    public void resetUserAnswer() {
        userAnswer = new UserAnswer();
    }

    //获得目标位置所属的正确成语,没有则返回null
    public RightIdiom getRightIdiom(int x, int y) {
        return levelData.getRightIdiom(x, y);
    }
}
