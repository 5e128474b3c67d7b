/*
 * Builds the runtime screen state for one level from LevelData. Each GameCube becomes a UiGameCube
 * and each Candidate becomes a UiCandidate, in the same order as the source lists. The picture
 * path and idiom are held by reference. The getters return the lists themselves, so callers change
 * this state in place.
 */
package com.dalreno.idiom.data.game.gp.rtdata;

import com.dalreno.idiom.data.game.gp.dbidata.Candidate;
import com.dalreno.idiom.data.game.gp.dbidata.GameCube;
import com.dalreno.idiom.data.game.gp.dbidata.Idiom;
import com.dalreno.idiom.data.game.gp.dbidata.LevelData;

import java.util.ArrayList;
import java.util.List;

public class UiData {

    private List<UiGameCube> uiGameCubeList = new ArrayList<>();
    private List<UiCandidate> uiCandidateList = new ArrayList<>();

    private String pictureFilePath;
    private Idiom idiom;

    public UiData(LevelData levelData) {
        // Only the first cube in list order is flagged as the current touch, so a new level starts
        // with a selection; an empty cube list leaves nothing flagged.
        boolean isFirstMarked = false;
        for (GameCube gameCube : levelData.getGameCubeList()) {
            UiGameCube uiGameCube = new UiGameCube(gameCube);
            if (!isFirstMarked) {
                uiGameCube.updateUserCurrTouch(true);
                isFirstMarked = true;
            }
            uiGameCubeList.add(uiGameCube);
        }

        for (Candidate candidate : levelData.getCandidateList()) {
            uiCandidateList.add(new UiCandidate(candidate));
        }

        pictureFilePath = levelData.getPictureFilePath();
        idiom = levelData.getIdiom();
    }

    public List<UiCandidate> getUiCandidateList() {
        return uiCandidateList;
    }

    public List<UiGameCube> getUiGameCubeList() {
        return uiGameCubeList;
    }

    public String getPictureFilePath() {
        return pictureFilePath;
    }

    public Idiom getIdiom() {
        return idiom;
    }
}
