/*
 * Runs one level of the idiom-fill game. run builds the UiData, the UI registers both adapters,
 * and from then on player actions change the shared UiData lists in place; these actions are
 * picking a candidate, touching a cube, asking for a tip and viewing the answer. After each change
 * the engine moves the current-touch marker, re-judges the idioms through the changed cube, asks
 * the adapters to redraw and checks for victory. Idioms are four-cube runs across or down a grid
 * stored row by row. Every action returns early until both adapters are registered, and destroy
 * drops them again.
 */
package com.dalreno.idiom.data.game.is;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.dalreno.idiom.data.game.IGameEngine;
import com.dalreno.idiom.data.game.is.dbidata.LevelData;
import com.dalreno.idiom.data.game.is.rtdata.UiCandidate;
import com.dalreno.idiom.data.game.is.rtdata.UiData;
import com.dalreno.idiom.data.game.is.rtdata.UiGameCube;
import com.dalreno.idiom.data.game.is.rtdata.UserAnswer;
import com.dalreno.idiom.ui.game.adapter.is.CandidateAdapter;
import com.dalreno.idiom.ui.game.adapter.is.GameCubeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GameEngine implements IGameEngine {

    private static final String TAG = GameEngine.class.getSimpleName();

    /**
     * Neighbor lookups step by 1 across and by GAME_CUBE_WIDTH down, so the cube list is laid out
     * row by row.
     */
    public static final int GAME_CUBE_WIDTH = 10;
    public static final int GAME_CUBE_HEIGHT = 10;
    public static final int CANDIDATE_WIDTH = 8;

    /**
     * Placeholder cells end idiom scans and are never redrawn; question cells cannot be selected
     * and are skipped when judging; only answer cells take answers.
     */
    public static final int TYPE_PLACEHOLDER = 0; // 未使用
    public static final int TYPE_QUESTION = 1; // 问题,题目已给出
    public static final int TYPE_ANSWER = 2; // 答案

    public static final int TYPE_UNUSED = 0;
    public static final int TYPE_USED = 1;

    private GameListener gameListener;

    // 游戏数据
    private UiData uiData;
    private int level;

    private CandidateAdapter candidateAdapter;
    private GameCubeAdapter gameCubeAdapter;

    /**
     * Only way to create an engine; answer and tips check the listener for null before calling
     * victory.
     */
    public static GameEngine run(int level, GameListener listener) {
        LevelData levelData = new LevelData(level);
        UiData uiData = new UiData(levelData);
        GameEngine engine = new GameEngine(uiData);
        engine.level = level;
        engine.gameListener = listener;
        return engine;
    }

    public List<UiCandidate> getUiCandidateData() {
        return uiData.getUiCandidateList();
    }

    public List<UiGameCube> getUiGameCubeData() {
        return uiData.getUiGameCubeList();
    }

    public void registerAdapter(CandidateAdapter adapter) {
        candidateAdapter = adapter;
    }

    public void registerAdapter(GameCubeAdapter adapter) {
        gameCubeAdapter = adapter;
    }

    /**
     * 用户点击候选词
     */
    public void answer(UiCandidate candidate) {
        if (!isReady()) {
            LogUtils.dTag(TAG, "游戏还没准备好");
            return;
        }

        if (candidate.isUsed()) {
            LogUtils.dTag(TAG, "此候选词已被用来作答：" + candidate.getWord());
            return;
        }

        // Takes the selected empty answer cube, else the first empty answer cube in list order.
        UiGameCube gameCube = getNextWaitAnswerGameCube();
        if (gameCube == null) {
            LogUtils.eTag(TAG, "游戏错误，当前无可作答方块", candidate, level);
            return;
        }

        gameCube.updateUserAnswer(new UserAnswer(candidate));
        // The marker moves on right after filling, so repeated picks fill cells in turn; when no
        // empty cell is left this passes null and every marker is cleared.
        updateUserCurrTouch(getNextWaitAnswerGameCube());
        candidate.setUsed(true);
        // Only idioms through the filled cube can change, so only those are re-judged.
        checkUserAnswer(gameCube);
        updateGameUi();

        if (isGameVictory()) {
            if (gameListener != null) {
                gameListener.victory();
            }
        }
    }

    /**
     * 用户触摸游戏方块
     */
    public void touchGameCube(UiGameCube uiGameCube) {
        if (!isReady()) {
            LogUtils.dTag(TAG, "游戏还没准备好");
            return;
        }

        // Given and empty cells cannot be selected or cleared.
        if (uiGameCube.getType() == GameEngine.TYPE_PLACEHOLDER || uiGameCube.getType() == GameEngine.TYPE_QUESTION) {
            return;
        }

        // Touching a filled cell takes its answer back and frees the candidate, and the cell
        // becomes the one the next pick fills.
        if (uiGameCube.isAnswer()) {
            uiGameCube.revertAnswer();
        }

        updateUserCurrTouch(uiGameCube);
        // Removing an answer can turn an idiom through this cube from right to wrong.
        checkUserAnswer(uiGameCube);
        updateGameUi();
        if (isGameVictory()) {
            gameListener.victory();
        }
    }

    /**
     * Needs a selected cube; this turns false once the last empty cell is filled, because the
     * marker is then cleared everywhere.
     */
    public boolean canTips() {
        UiGameCube gameCube = getUserCurrTouchCube();
        return gameCube != null;
    }

    public boolean canShowAnswer() {
        UiGameCube gameCube = getUserCurrTouchCube();
        return gameCube != null;
    }

    /**
     * 提示一个候选词。
     * 同字的候选词都已被使用时，先从占用它的方块撤回再填入。
     */
    public void tips() {
        if (!isReady()) {
            return;
        }

        UiGameCube touchedCube = getUserCurrTouchCube();
        if (touchedCube == null) {
            return;
        }

        String word = touchedCube.getWord();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // Candidates whose word equals the selected cube's correct word; if none is offered,
        // nothing happens.
        List<UiCandidate> list = queryUiCandidateWithWord(word);
        if (list.isEmpty()) {
            return;
        }

        UiCandidate candidate = null;
        // The loop keeps overwriting, so the last unused match in list order is chosen.
        for (UiCandidate uiCandidate : list) {
            if (uiCandidate.isUsed()) {
                continue;
            }
            candidate = uiCandidate;
        }

        // Every match is in use: the first one is taken back from the cube holding it, and that
        // cube's idioms are re-judged, so the candidate can be moved here.
        if (candidate == null) {
            candidate = list.get(0);
            UiGameCube gameCube = queryUiGameCubeWithUiCandidate(candidate);
            if (gameCube != null) {
                gameCube.revertAnswer();
                checkUserAnswer(gameCube);
            }
        }

        // Same fill steps as answer(UiCandidate), but into the selected cube rather than the next
        // empty one.
        touchedCube.updateUserAnswer(new UserAnswer(candidate));
        updateUserCurrTouch(getNextWaitAnswerGameCube());
        candidate.setUsed(true);
        checkUserAnswer(touchedCube);
        updateGameUi();
        if (isGameVictory()) {
            if (gameListener != null) {
                gameListener.victory();
            }
        }
    }

    /**
     * 查看答案
     *
     * @return 当前触摸方块所在的成语方块组合
     */
    public List<List<UiGameCube>> answer() {
        if (!isReady()) {
            return null;
        }

        UiGameCube touchedCube = getUserCurrTouchCube();
        if (touchedCube == null) {
            return null;
        }

        // One list per direction, across first and then down; an empty result means no four-cube
        // run passes through the selected cube.
        List<List<UiGameCube>> result = new ArrayList<>();
        List<List<UiGameCube>> list = getIdiomListWithUiGameCube(touchedCube);
        for (List<UiGameCube> uiGameCubeList : list) {
            // 根据距离排序
            Collections.sort(uiGameCubeList, new Comparator<UiGameCube>() {
                @Override
                public int compare(UiGameCube o1, UiGameCube o2) {
                    // Squared distance from the grid origin, nearest first, since
                    // -Long.compare(r2, r1) equals Long.compare(r1, r2); (0,2) gives 4 and (1,2)
                    // gives 5, so (0,2) comes first. The lists are new per call, so sorting does
                    // not reorder the shared cube list.
                    long r1 = o1.getX() * o1.getX() + o1.getY() * o1.getY();
                    long r2 = o2.getX() * o2.getX() + o2.getY() * o2.getY();
                    return -Long.compare(r2, r1);
                }
            });
            result.add(uiGameCubeList);
        }

        return result;
    }

    private GameEngine(UiData uiData) {
        this.uiData = uiData;
    }

    /**
     * 清除数据资源
     */
    @Override
    public void destroy() {
        // After this isReady is false, so every action returns early and no adapter is notified.
        gameListener = null;
        candidateAdapter = null;
        gameCubeAdapter = null;
    }

    private boolean isReady() {
        return candidateAdapter != null && gameCubeAdapter != null;
    }

    /**
     * 获取下一个待作答的方块
     */
    private UiGameCube getNextWaitAnswerGameCube() {
        // An empty answer cube that is selected wins at once; otherwise the first one in list
        // order is kept. The result is null when every answer cube is filled.
        UiGameCube waitAnswerCube = null;
        for (UiGameCube uiGameCube : uiData.getUiGameCubeList()) {
            if (uiGameCube.getType() != GameEngine.TYPE_ANSWER || uiGameCube.isAnswer()) {
                continue;
            }

            if (uiGameCube.isUserCurrTouch()) {
                waitAnswerCube = uiGameCube;
                break;
            } else {
                if (waitAnswerCube == null) {
                    waitAnswerCube = uiGameCube;
                }
            }
        }
        return waitAnswerCube;
    }

    /**
     * 获取当前用户触摸方块
     */
    private UiGameCube getUserCurrTouchCube() {
        UiGameCube result = null;

        for (UiGameCube uiGameCube : uiData.getUiGameCubeList()) {
            if (uiGameCube.isUserCurrTouch()) {
                result = uiGameCube;
                break;
            }
        }

        return result;
    }

    /**
     * 通过候选词组查找对应的候选词集合
     */
    private List<UiCandidate> queryUiCandidateWithWord(String word) {
        List<UiCandidate> list = new ArrayList<>();
        for (UiCandidate uiCandidate : uiData.getUiCandidateList()) {
            if (Objects.equals(uiCandidate.getWord(), word)) {
                list.add(uiCandidate);
            }
        }
        return list;
    }

    private UiGameCube queryUiGameCubeWithUiCandidate(UiCandidate uiCandidate) {
        // An unused candidate sits on no cube, so the scan is skipped; cubes are matched by
        // identity, since several candidates can share a word.
        if (!uiCandidate.isUsed()) {
            return null;
        }
        UiGameCube result = null;
        for (UiGameCube gameCube : uiData.getUiGameCubeList()) {
            UserAnswer userAnswer = gameCube.getUserAnswer();
            if (userAnswer == null) {
                continue;
            }
            if (userAnswer.getUiCandidate() == uiCandidate) {
                result = gameCube;
                break;
            }
        }
        return result;
    }

    private void checkUserAnswer(UiGameCube answerUiGameCube) {
        // For each idiom through the changed cube, a right idiom marks all its cubes right. A cube
        // in a wrong idiom is re-checked against every idiom through it, because a crossing cube
        // stays right if its other direction is complete. For example, a cube in a wrong across
        // idiom and a right down idiom still ends up right. The map only skips cubes already set
        // right earlier in this call.
        List<List<UiGameCube>> answerUiGameCubeList = getIdiomListWithUiGameCube(answerUiGameCube);
        Map<UiGameCube, Boolean> checkedUiCubeMap = new HashMap<>();

        for (List<UiGameCube> gameCubeList : answerUiGameCubeList) {
            boolean isRight = checkIdiomRight(gameCubeList);
            for (UiGameCube gameCube : gameCubeList) {
                Boolean checked = checkedUiCubeMap.get(gameCube);
                if (checked != null && checked) {
                    continue;
                }

                if (isRight) {
                    gameCube.updateCurrentIdiomRight(true);
                    checkedUiCubeMap.put(gameCube, true);
                } else {
                    boolean anyRight = false;
                    List<List<UiGameCube>> idiomCubeLists = getIdiomListWithUiGameCube(gameCube);
                    for (List<UiGameCube> cubes : idiomCubeLists) {
                        boolean right = checkIdiomRight(cubes);
                        if (right) {
                            anyRight = true;
                            break;
                        }
                    }

                    if (anyRight) {
                        gameCube.updateCurrentIdiomRight(true);
                    } else {
                        gameCube.updateCurrentIdiomRight(false);
                    }
                }
            }
        }
    }

    /**
     * 获取该方块所在的成语结构集合
     *
     * @return 左右方向在前, 上下方向在后; 凑不满四个方块的方向不加入
     */
    private List<List<UiGameCube>> getIdiomListWithUiGameCube(UiGameCube uiGameCube) {
        List<List<UiGameCube>> result = new ArrayList<>();
        List<UiGameCube> uiGameCubeList = uiData.getUiGameCubeList();

        // The list position is the base for neighbor indexes; x and y bound how many cells each
        // scan may take.
        int currentIndex = uiGameCubeList.indexOf(uiGameCube);
        int x = uiGameCube.getX();
        int y = uiGameCube.getY();

        // 左右方向上的成语结构
        List<UiGameCube> leftRight = new ArrayList<>();
        // The cube itself goes first, then left neighbors outward, then right ones, so the list is
        // not in grid order; answer() sorts it.
        leftRight.add(uiGameCube);

        // 左方向
        for (int i = 0; i < x; i++) {
            // Moves one index left per step, at most x steps so the scan stays in the row; the
            // first placeholder ends the run.
            int index = currentIndex - (i + 1);
            if (index >= uiGameCubeList.size()) {
                continue;
            }
            UiGameCube neighborCube = uiGameCubeList.get(index);
            if (neighborCube.getType() == TYPE_PLACEHOLDER) {
                break;
            }
            leftRight.add(neighborCube);
        }
        // 右方向
        for (int i = 0; i < GAME_CUBE_WIDTH - 1 - x; i++) {
            // Same as the left scan, with at most GAME_CUBE_WIDTH - 1 - x steps to the right.
            int index = currentIndex + (i + 1);
            if (index >= uiGameCubeList.size()) {
                continue;
            }
            UiGameCube neighborCube = uiGameCubeList.get(index);
            if (neighborCube.getType() == TYPE_PLACEHOLDER) {
                break;
            }
            leftRight.add(neighborCube);
        }
        // Exactly four cubes, including this one, make an idiom. For a cube at x=3 with
        // placeholders at 0 and 7, the scan collects 3, 2, 1 and then 4, 5, 6. That is seven
        // cubes, so there is no across idiom.
        if (leftRight.size() == 4) {
            result.add(leftRight);
        } else {
            LogUtils.dTag(TAG, "左右方向上找不到合适的成语方块", uiGameCube, result, level);
        }

        // 上下方向上的成语结构
        List<UiGameCube> topBottom = new ArrayList<>();
        topBottom.add(uiGameCube);

        // 上方
        for (int i = 0; i < y; i++) {
            // Each step moves one row up, which is GAME_CUBE_WIDTH indexes back.
            int index = currentIndex - (i + 1) * GAME_CUBE_WIDTH;
            if (index >= uiGameCubeList.size()) {
                continue;
            }
            UiGameCube neighborCube = uiGameCubeList.get(index);
            if (neighborCube.getType() == TYPE_PLACEHOLDER) {
                break;
            }
            topBottom.add(neighborCube);
        }
        // 下方
        for (int i = 0; i < GAME_CUBE_HEIGHT - y; i++) {
            // Each step moves one row down, which is GAME_CUBE_WIDTH indexes forward; indexes past
            // the end are skipped.
            int index = (i + 1) * GAME_CUBE_WIDTH + currentIndex;
            if (index >= uiGameCubeList.size()) {
                continue;
            }
            UiGameCube neighborCube = uiGameCubeList.get(index);
            if (neighborCube.getType() == TYPE_PLACEHOLDER) {
                break;
            }
            topBottom.add(neighborCube);
        }
        if (topBottom.size() == 4) {
            result.add(topBottom);
        } else {
            LogUtils.dTag(TAG, "上下方向上找不到合适的成语方块", uiGameCube, result, level);
        }

        return result;
    }

    /**
     * Given cubes are skipped, so an idiom is right when each of its answer cubes holds its own
     * correct word; an idiom without answer cubes counts as right.
     */
    private boolean checkIdiomRight(List<UiGameCube> gameCubeList) {
        for (UiGameCube gameCube : gameCubeList) {
            if (gameCube.getType() != TYPE_ANSWER) {
                continue;
            }
            if (!gameCube.isAnsweredRight()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passing null clears every marker. Reselecting the current cube returns early. Otherwise all
     * markers are cleared and only this cube is flagged.
     */
    private void updateUserCurrTouch(UiGameCube touchedCube) {
        if (touchedCube == null) {
            for (UiGameCube uiGameCube : uiData.getUiGameCubeList()) {
                uiGameCube.updateUserCurrTouch(false);
            }
        } else {
            if (touchedCube.isUserCurrTouch()) {
                return;
            }

            for (UiGameCube uiGameCube : uiData.getUiGameCubeList()) {
                uiGameCube.updateUserCurrTouch(false);
            }
            touchedCube.updateUserCurrTouch(true);
        }
    }

    /**
     * 更新游戏UI
     */
    private void updateGameUi() {
        if (!isReady()) {
            return;
        }

        // Adapter positions match list indexes, so each non-placeholder cube is redrawn at its
        // index; candidates are refreshed in full because used flags can change anywhere in the
        // list.
        List<UiGameCube> uiGameCubeList = uiData.getUiGameCubeList();
        for (int i = 0; i < uiGameCubeList.size(); i++) {
            UiGameCube uiGameCube = uiGameCubeList.get(i);
            if (uiGameCube.getType() == GameEngine.TYPE_PLACEHOLDER) {
                continue;
            }
            gameCubeAdapter.notifyItemChanged(i);
        }
        candidateAdapter.notifyDataSetChanged();
    }

    /**
     * Victory means every answer cube holds its correct word; a level with no answer cubes counts
     * as won at once.
     */
    private boolean isGameVictory() {
        for (UiGameCube uiGameCube : uiData.getUiGameCubeList()) {
            if (uiGameCube.getType() != TYPE_ANSWER) {
                continue;
            }
            if (!uiGameCube.isAnsweredRight()) {
                return false;
            }
        }
        return true;
    }
}
