/*
 * Builds one level's board and candidate pool from the stored level row. The constructor first
 * fills a 100-cell list with placeholders. It then parses each line of the row's content into a
 * SingleWord, places it at index x + y * 10, and collects every hidden word as a candidate in line
 * order. Any lookup or parse failure is caught and logged, which keeps whatever was placed before
 * the failure.
 */
package com.dalreno.idiom.data.game.is.dbidata;

import com.blankj.utilcode.util.LogUtils;
import com.dalreno.idiom.data.db.IdiomSolitaireTable;

import java.util.ArrayList;
import java.util.List;

public class LevelData {
    private static final String TAG = LevelData.class.getSimpleName();

    public static final int GAME_CUBE_WIDTH = 10; // 长
    public static final int GAME_CUBE_HEIGHT = 10; // 宽
    public static final int CANDIDATE_WIDTH = 8;//候选区长的最小值，宽为1
    public static final int CANDIDATE_MIN_HEIGHT = 1;//候选区高的最小值

    private List<GameCube> gameCubeList = new ArrayList<>();
    private List<Candidate> candidateList = new ArrayList<>();

    /**
     * A level outside MIN_LEVEL to maxLevel() keeps all placeholders and has no candidates.
     */
    public LevelData(int curLevel)  {
        for (int i = 0; i < GAME_CUBE_WIDTH * GAME_CUBE_HEIGHT; i++) {
            gameCubeList.add(new GameCube());
        }
        if(curLevel >= LevelHelper.MIN_LEVEL && curLevel <= LevelHelper.maxLevel()) {
            try {
                IdiomSolitaireTable table = IdiomSolitaireTable.getLevelData(curLevel);
                LogUtils.dTag(TAG, table);
                String[] singleLevelRaw = table.content.split("\n");
                for (String s : singleLevelRaw) {
                    SingleWord singleWord = new SingleWord(s);
                    // The index is row-major: x=5, y=2 gives 25. A later line at the same cell
                    // overwrites the earlier one, and an index past 99 throws into the catch
                    // below.
                    gameCubeList.set(singleWord.getGameCubeOriginalX() + singleWord.getGameCubeOriginalY() * GAME_CUBE_WIDTH, new GameCube(singleWord));
                    if(!singleWord.isShow()) {
                        candidateList.add(new Candidate(singleWord));
                    }
                }
            } catch (Exception e) {
                LogUtils.eTag(TAG, "关卡数据解析失败", e, curLevel);
            }
        } else {
            LogUtils.eTag(TAG, "关卡错误", curLevel);
        }
    }

    public List<Candidate> getCandidateList() {
        return candidateList;
    }

    public List<GameCube> getGameCubeList() {
        return gameCubeList;
    }


    @Override
    public String toString() {
        return "LevelData{" +
                "gameCubeList=" + gameCubeList +
                ", candidateList=" + candidateList +
                '}';
    }
}
