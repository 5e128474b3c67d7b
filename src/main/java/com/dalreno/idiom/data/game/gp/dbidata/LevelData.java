/*
 * Loads one level from GuessPictureTable: the idiom, the picture path, one GameCube per character
 * of the correct idiom, and candidates made of those same characters plus the confuse characters,
 * sorted by word. An out-of-range level, or any exception while loading, is only logged. In that
 * case idiom and pictureFilePath stay null and the lists stay empty or only partly filled.
 */
package com.dalreno.idiom.data.game.gp.dbidata;

import com.blankj.utilcode.util.LogUtils;
import com.dalreno.idiom.data.db.GuessPictureTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <pre>
 *     desc   : 关卡数据
 * </pre>
 */
public class LevelData {

    private static final String TAG = LevelData.class.getSimpleName();

    public static final int GAME_CUBE_WIDTH = 4;
    public static final int GAME_CUBE_HEIGHT = 1;
    public static final int CANDIDATE_MIN_HEIGHT = 1;
    public static final int CANDIDATE_WIDTH = 5;

    private Idiom idiom;
    private String pictureFilePath;
    private List<GameCube> gameCubeList = new ArrayList<>();
    private List<Candidate> candidateList = new ArrayList<>();

    public LevelData(int level) {
        // The valid range runs from LevelHelper.MIN_LEVEL (1) through LevelHelper.maxLevel(),
        // inclusive.
        if (level < LevelHelper.MIN_LEVEL || level > LevelHelper.maxLevel()) {
            LogUtils.eTag(TAG, "关卡错误", level);
            return;
        }

        try {
            GuessPictureTable table = GuessPictureTable.getLevelData(level);
            LogUtils.dTag(TAG, table);

            idiom = new Idiom(table.rightIdiom, table.explain, table.provenance);

            this.pictureFilePath = table.getPictureFilePath();

            String rightIdiom = table.rightIdiom;
            for (int i = 0; i < rightIdiom.length(); i++) {
                String word = String.valueOf(rightIdiom.charAt(i));
                // The character's index becomes its x. The same SingleWord backs both the cube and
                // the candidate, so a four-character idiom gives cubes with x 0 to 3 and four
                // matching candidates.
                SingleWord singleWord = new SingleWord(word, i);
                gameCubeList.add(new GameCube(singleWord));
                candidateList.add(new Candidate(singleWord));
            }

            String confuseWords = table.confuseWords;
            for (int i = 0; i < confuseWords.length(); i++) {
                String word = String.valueOf(confuseWords.charAt(i));
                // Confuse characters get no board position and no cube.
                SingleWord singleWord = new SingleWord(word);
                candidateList.add(new Candidate(singleWord));
            }

            // Sorts by String.compareTo, so candidates no longer follow idiom order; the sort is
            // stable, so equal words keep insertion order, with correct characters before confuse
            // ones.
            Collections.sort(candidateList, new Comparator<Candidate>() {
                @Override
                public int compare(Candidate o1, Candidate o2) {
                    return o1.getWord().compareTo(o2.getWord());
                }
            });
        } catch (Exception e) {
            // A failure here, such as a null column, leaves the lists as filled up to that point.
            LogUtils.eTag(TAG, "关卡数据解析失败", e, level);
        }
    }

    public List<Candidate> getCandidateList() {
        return candidateList;
    }

    public List<GameCube> getGameCubeList() {
        return gameCubeList;
    }

    public Idiom getIdiom() {
        return idiom;
    }

    public String getPictureFilePath() {
        return pictureFilePath;
    }

    @Override
    public String toString() {
        return "LevelData{" +
                "gameCubeList=" + gameCubeList +
                ", candidateList=" + candidateList +
                '}';
    }
}
