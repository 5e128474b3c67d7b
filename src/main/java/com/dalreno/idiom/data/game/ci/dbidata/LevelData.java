/*
 * Builds one level from a ChooseIdiomTable row. Each character of the row's character string
 * becomes a cube on a grid that is eight cells wide, and each comma-separated idiom is mapped back
 * onto those cubes. Each idiom is grouped in a RightIdiom together with any matching replace
 * entries as alternates. A level outside the range keeps an all-placeholder grid and no answers,
 * and a parse exception keeps what was built before it. getRightIdiom then finds the group that
 * owns a cell.
 */
package com.dalreno.idiom.data.game.ci.dbidata;

import com.blankj.utilcode.util.LogUtils;
import com.dalreno.idiom.data.db.ChooseIdiomTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单个关卡数据
 */
public class LevelData {
    private static final String TAG = LevelData.class.getSimpleName();

    //保存完成成语后,组合所有所有答案的方块的最小高度 例如: 若最小高度为Y: (Y只是用来控制单个成语中的汉字只能放置在某几行中。)
    //123<Y>[汉]  <-- 保证只能放置到Y行或Y行以下
    //456<Y>[字]
    //789
    public static final int FINISH_CUBE_MIN_HEIGHT = 0;

    //游戏方块的宽度
    public static final int GAME_CUBE_WIDTH = 8;

    //完成答案方块的宽度
    public static final int FINISH_CUBE_WIDTH = 4;

    //游戏方块的最大高度
    public static final int GAME_CUBE_MAX_HEIGHT = 8;

    //游戏中的所有方块。按照从左到右,从上到下的顺序排序
    private List<GameCube> gameCubeList = new ArrayList<>();

    //所有正确的成语
    private List<RightIdiom> rightIdiomList = new ArrayList<>();


    public LevelData(int level) {
        //初始化GAME_CUBE_WIDTH * GAME_CUBE_MAX_HEIGHT个空方块
        for (int index = 0; index < GAME_CUBE_WIDTH * GAME_CUBE_MAX_HEIGHT; index++) {
            // The grid starts as 8 x 8 = 64 placeholders, so characters can be placed with set by
            // list index x + y * GAME_CUBE_WIDTH.
            gameCubeList.add(new GameCube());
        }

        //检查关卡
        if (level < LevelHelper.MIN_LEVEL || level > LevelHelper.maxLevel()) {
            LogUtils.eTag(TAG, "关卡错误", level);
            return;
        }

        try {
            ChooseIdiomTable chooseIdiomTable = ChooseIdiomTable.getLevelData(level);
            LogUtils.dTag(TAG, chooseIdiomTable);


            //1.解析所有的单字
            Map<String, List<SingleWord>> singleWordList = new HashMap<>();
            String character = chooseIdiomTable.character;
            for (int index = 0, length = character.length(); index < length; index++) {
                // SingleWord derives the cell from the index. For example, with 20 characters,
                // index 10 gets x 2 and y 1 + 2 = 3, so it lands at list index 2 + 3 * 8 = 26.
                String word = String.valueOf(character.charAt(index));
                //创建单字对象
                SingleWord singleWord = new SingleWord(word, index, length);
                //将方块添加到gameCubeList中对应的位置
                gameCubeList.set(singleWord.getGameCubeOriginalX() + singleWord.getGameCubeOriginalY() * GAME_CUBE_WIDTH, new GameCube(singleWord));
                //Map中添加单字
                List<SingleWord> wordList = singleWordList.get(word);
                // Cubes of a repeated character collect in one list, in string order, so later
                // lookups hand them out first come, first served.
                if (wordList == null) {
                    wordList = new ArrayList<>();
                    wordList.add(singleWord);
                    singleWordList.put(word, wordList);
                } else {
                    wordList.add(singleWord);
                }
            }
            //清除后续未赋值的方块
            for (int index = gameCubeList.size() - 1; index > 0; index--) {
                // Walking back from the end, placeholders are dropped until the first filled cell,
                // so the list ends at the last character. Leading placeholders and index 0 stay.
                GameCube gameCubeElement = gameCubeList.get(index);
                if (gameCubeList.get(index).getType() != GameCube.TYPE_PLACEHOLDER) {
                    break;
                }
                gameCubeList.remove(gameCubeElement);
            }
            //2.解析所有的成语
            String[] idiomList = chooseIdiomTable.idiom.split(",");
            String[] replaceList = chooseIdiomTable.replace.split(",");
            // Each character of an idiom takes the first unused cube for that character and
            // removes it from the map. This gives a character that appears in two idioms two
            // distinct cubes. A character absent from the map fails the lookup and ends parsing in
            // the catch.
            for (String idiom : idiomList) {
                List<SingleWord> singleWords = new ArrayList<>();
                for (int index = 0; index < idiom.length(); index++) {
                    String word = String.valueOf(idiom.charAt(index));
                    //4个成语是非有序的必须找到相应的单字是哪个。
                    List<SingleWord> singleWord = singleWordList.get(word);
                    singleWords.add(singleWord.get(0));
                    singleWord.remove(0);
                }
                List<Idiom> appendList = new ArrayList<>();
                // Each group starts with the idiom itself, followed by any alternates.
                appendList.add(new Idiom(singleWords));
                // A non-empty replace entry becomes an alternate answer only if every character appears in
                // this idiom; indexOf picks the first occurrence, so repeated characters reuse the
                // same cube.
                for (String replace : replaceList) {
                    List<SingleWord> replaceWord = new ArrayList<>();
                    boolean isBelongIdiom = !replace.isEmpty();
                    for (int index = 0; index < replace.length(); index++) {
                        String word = String.valueOf(replace.charAt(index));
                        // For idiom ABCD and replace DA, indexes 3 and 0 give the cubes of D then
                        // A. A replace BX stops at X and is dropped.
                        int indexOf = idiom.indexOf(word);
                        if (indexOf > -1) {
                            replaceWord.add(singleWords.get(indexOf));
                        } else {
                            isBelongIdiom = false;
                            break;
                        }
                    }
                    if (isBelongIdiom) {
                        appendList.add(new Idiom(replaceWord));
                    }
                }
                rightIdiomList.add(new RightIdiom(appendList));
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, "关卡数据解析失败", e, level);
        }
    }

    public List<RightIdiom> getRightIdiomList() {
        return rightIdiomList;
    }

    public RightIdiom getRightIdiom(int x, int y) {
        // This is a linear search over every group and alternate. It returns the first group with
        // a cube at the original coordinates (x, y), or null.
        for (RightIdiom rightIdiom : rightIdiomList) {
            for (Idiom idiom : rightIdiom.getIdiomList()) {
                List<SingleWord> singleWords = idiom.getSingleWordList();
                for (SingleWord singleWord : singleWords) {
                    if (singleWord.getGameCubeOriginalX() == x
                            && singleWord.getGameCubeOriginalY() == y) {
                        return rightIdiom;
                    }
                }
            }
        }
        return null;
    }

    public List<GameCube> getGameCubeList() {
        return gameCubeList;
    }

    @Override
    public String toString() {
        return "LevelData{" +
                "gameCubeList=" + gameCubeList +
                ", rightIdiomList=" + rightIdiomList +
                '}';
    }
}
