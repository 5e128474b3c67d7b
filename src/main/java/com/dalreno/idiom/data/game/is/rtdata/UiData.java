/*
 * Wraps a LevelData in mutable per-cell and per-candidate UI state, keeping both lists in the
 * level's order.
 */
package com.dalreno.idiom.data.game.is.rtdata;

import com.dalreno.idiom.data.game.is.dbidata.Candidate;
import com.dalreno.idiom.data.game.is.dbidata.GameCube;
import com.dalreno.idiom.data.game.is.dbidata.LevelData;

import java.util.ArrayList;
import java.util.List;

/**
 * 将 LevelData 转换为界面使用的数据
 */
public class UiData {
    private List<UiGameCube> uiGameCubeList = new ArrayList<>();
    private List<UiCandidate> uiCandidateList = new ArrayList<>();

    public UiData(LevelData levelData) {
        // Only the first answer cell in list order is marked as the one being edited. Cells are
        // stored row by row, so that is the topmost, then leftmost, answer cell. A level with no
        // answer cells gets no marked cell.
        boolean isFirst = true;
        for (GameCube g : levelData.getGameCubeList()) {
            UiGameCube uiGameCube = new UiGameCube(g);
            if(isFirst && uiGameCube.getType() == GameCube.TYPE_ANSWER) {
                isFirst = false;
                uiGameCube.updateUserCurrTouch(true); //默认第一个答案格为true，表示当前编辑
            }
            uiGameCubeList.add(uiGameCube);
        }
        for (Candidate c : levelData.getCandidateList()) {
            uiCandidateList.add(new UiCandidate(c));
        }
    }
    public List<UiCandidate> getUiCandidateList() {
        return uiCandidateList;
    }

    public List<UiGameCube> getUiGameCubeList() {
        return uiGameCubeList;
    }
}
