/*
 * Runs one level of the picture-and-idiom game and keeps its state in the UiData lists that the
 * two adapters display. The run method builds the level and UI data, and nothing in answer,
 * touchGameCube or tips happens until both adapters are registered. Each move puts a candidate
 * into a cube and moves the current-touch marker to the next cube waiting for an answer. It then
 * marks the candidate used, pushes the idiom's correctness into every cube, redraws both adapters
 * and calls victory on the listener once every cube is answered right. After destroy, isReady is
 * false and all moves are ignored.
 */
package com.dalreno.idiom.data.game.gp;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.dalreno.idiom.data.game.IGameEngine;
import com.dalreno.idiom.data.game.gp.dbidata.Idiom;
import com.dalreno.idiom.data.game.gp.dbidata.LevelData;
import com.dalreno.idiom.data.game.gp.rtdata.UiCandidate;
import com.dalreno.idiom.data.game.gp.rtdata.UiData;
import com.dalreno.idiom.data.game.gp.rtdata.UiGameCube;
import com.dalreno.idiom.data.game.gp.rtdata.UserAnswer;
import com.dalreno.idiom.ui.game.adapter.gp.CandidateAdapter;
import com.dalreno.idiom.ui.game.adapter.gp.GameCubeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <pre>
 *     desc   : 游戏引擎
 * </pre>
 */
public class GameEngine implements IGameEngine {

    private static final String TAG = GameEngine.class.getSimpleName();

    public static final int GAME_CUBE_WIDTH = 4;
    public static final int GAME_CUBE_HEIGHT = 1;
    public static final int CANDIDATE_WIDTH = 5;

    private int level;

    private UiData uiData;
    private GameListener gameListener;
    private GameCubeAdapter gameCubeAdapter;
    private CandidateAdapter candidateAdapter;

    public static final int TYPE_UNUSED = 0;
    public static final int TYPE_USED = 1;

    /**
     * Dropping both adapters makes isReady false, so later moves return early and updateGameUi
     * does nothing.
     */
    @Override
    public void destroy() {
        gameListener = null;
        candidateAdapter = null;
        gameCubeAdapter = null;
    }

    /**
     * Static factory that loads the level, wraps it in UiData and stores the level (used here only
     * in error logs) and the listener; adapters must be registered afterwards.
     */
    public static GameEngine run(int level, GameListener callBack) {
        LevelData levelData = new LevelData(level);
        UiData uiData = new UiData(levelData);
        GameEngine gameEngine = new GameEngine(uiData);
        gameEngine.level = level;
        gameEngine.gameListener = callBack;
        return gameEngine;
    }

    /**
     * Data source for the candidate adapter; the engine changes these items in place and then
     * calls notifyDataSetChanged.
     */
    public List<UiCandidate> getUiCandidateData() {
        return uiData.getUiCandidateList();
    }

    public List<UiGameCube> getUiGameCubeData() {
        return uiData.getUiGameCubeList();
    }

    public void registerAdapter(CandidateAdapter adapter) {
        this.candidateAdapter = adapter;
    }

    public void registerAdapter(GameCubeAdapter adapter) {
        this.gameCubeAdapter = adapter;
    }

    /**
     * A used candidate is refused. The target cube comes from getNextWaitAnswerGameCube, which is
     * the touched empty cube if there is one, else the first empty cube.
     */
    public void answer(UiCandidate uiCandidate) {
        if (!isReady()) {
            LogUtils.dTag(TAG, "游戏还没准备好");
            return;
        }

        if (uiCandidate.isUsed()) {
            LogUtils.dTag(TAG, "此候选词已被用来作答：" + uiCandidate.getWord());
            return;
        }

        UiGameCube uiGameCube = getNextWaitAnswerGameCube();
        if (uiGameCube == null) {
            LogUtils.eTag(TAG, "游戏错误，当前无可作答方块", uiCandidate, level);
            return;
        }

        UserAnswer userAnswer = new UserAnswer(uiCandidate);
        uiGameCube.updateUserAnswer(userAnswer);
        // The next target is looked up after this cube is filled, so the marker moves forward;
        // when no empty cube remains, null clears every marker.
        updateUserCurrTouch(getNextWaitAnswerGameCube());
        uiCandidate.setUsed(true);

        // Correctness flags are updated before the redraw so the adapters show current state.
        checkUserAnswer();
        updateGameUi();

        if (isGameVictory()) {
            if (gameListener != null) gameListener.victory();
        }
    }

    /**
     * Touching a filled cube clears its answer and marks it current. Example: all four cubes
     * filled, touch cube 2, and the next answer fills cube 2 again.
     */
    public void touchGameCube(UiGameCube uiGameCube) {
        if (!isReady()) {
            LogUtils.dTag(TAG, "游戏还没准备好");
            return;
        }

        if (uiGameCube.isAnswer()) {
            uiGameCube.revertAnswer();
        }

        updateUserCurrTouch(uiGameCube);
        checkUserAnswer();
        updateGameUi();

        if (isGameVictory()) {
            gameListener.victory();
        }
    }

    /**
     * Tips act on the marked cube, so they are possible only while some cube holds the marker.
     */
    public boolean canTips() {
        return getUserCurrTouchCube() != null;
    }

    public boolean canShowAnswer() {
        return true;
    }

    /**
     * Fills the current cube with a candidate whose word equals the cube's word. The loop has no
     * break, so it keeps the last unused match in list order. If every match is used, the first
     * match is taken back from the cube holding it, and that cube is reverted before the candidate
     * moves here.
     */
    public void tips() {
        if (!isReady()) return;

        UiGameCube uiGameCube = getUserCurrTouchCube();
        if (uiGameCube == null) return;

        String word = uiGameCube.getWord();
        if (TextUtils.isEmpty(word)) return;

        List<UiCandidate> list = queryUiCandidateWithWord(word);
        if (list.isEmpty()) return;

        UiCandidate uiCandidate = null;
        for (UiCandidate candidate : list) {
            if (candidate.isUsed()) continue;
            uiCandidate = candidate;
        }
        if (uiCandidate == null) {
            uiCandidate = list.get(0);
            UiGameCube gameCube = queryUiGameCubeWithUiCandidate(uiCandidate);
            if (gameCube != null) {
                gameCube.revertAnswer();
            }
        }

        UserAnswer userAnswer = new UserAnswer(uiCandidate);
        uiGameCube.updateUserAnswer(userAnswer);
        updateUserCurrTouch(getNextWaitAnswerGameCube());

        uiCandidate.setUsed(true);
        checkUserAnswer();
        updateGameUi();

        if (isGameVictory()) {
            if (gameListener != null) gameListener.victory();
        }
    }

    /**
     * Gives the level's idiom, with its description, for showing the answer.
     */
    public Idiom answer() {
        return uiData.getIdiom();
    }

    public String getPictureFilePath() {
        return uiData.getPictureFilePath();
    }

    private GameEngine(UiData uiData) {
        this.uiData = uiData;
    }

    private boolean isReady() {
        return candidateAdapter != null && gameCubeAdapter != null;
    }

    /**
     * Example: cubes 0 and 1 answered and cube 3 touched gives 3; with no touched empty cube it
     * gives 2; with all answered it gives null.
     */
    private UiGameCube getNextWaitAnswerGameCube() {
        UiGameCube uiGameCube = null;
        for (UiGameCube gameCube : uiData.getUiGameCubeList()) {
            if (gameCube.isAnswer()) continue;
            if (gameCube.isUserCurrTouch()) {
                uiGameCube = gameCube;
                break;
            } else {
                if (uiGameCube == null) {
                    uiGameCube = gameCube;
                }
            }
        }
        return uiGameCube;
    }

    private UiGameCube getUserCurrTouchCube() {
        UiGameCube uiGameCube = null;
        for (UiGameCube gameCube : uiData.getUiGameCubeList()) {
            if (gameCube.isUserCurrTouch()) {
                uiGameCube = gameCube;
                break;
            }
        }
        return uiGameCube;
    }

    private List<UiCandidate> queryUiCandidateWithWord(String word) {
        List<UiCandidate> result = new ArrayList<>();
        for (UiCandidate candidate : uiData.getUiCandidateList()) {
            if (Objects.equals(candidate.getWord(), word)) {
                result.add(candidate);
            }
        }
        return result;
    }

    /**
     * Matches by object identity on the answer's candidate, not by word, so two candidates with
     * the same character are told apart.
     */
    private UiGameCube queryUiGameCubeWithUiCandidate(UiCandidate uiCandidate) {
        if (!uiCandidate.isUsed()) return null;

        UiGameCube uiGameCube = null;
        for (UiGameCube gameCube : uiData.getUiGameCubeList()) {
            UserAnswer userAnswer = gameCube.getUserAnswer();
            if (userAnswer == null) continue;
            if (userAnswer.getUiCandidate() == uiCandidate) {
                uiGameCube = gameCube;
                break;
            }
        }
        return uiGameCube;
    }

    /**
     * Every cube gets the whole-idiom result. The method stops while any cube is still empty, so
     * the warning comes only when all are filled but not all are right.
     */
    private void checkUserAnswer() {
        List<UiGameCube> gameCubeList = uiData.getUiGameCubeList();
        boolean isIdiomRight = checkIdiomRight(gameCubeList);
        for (UiGameCube gameCube : gameCubeList) {
            gameCube.updateCurrentIdiomRight(isIdiomRight);
        }

        for (UiGameCube gameCube : gameCubeList) {
            if (gameCube.isAnswer()) continue;
            else return;
        }

        if (!isGameVictory()) {
            gameListener.warning("回答错误，请按顺序选择正确的成语");
        }
    }

    /**
     * True only when every cube is answered right, and also for an empty list.
     */
    private boolean checkIdiomRight(List<UiGameCube> gameCubeList) {
        for (UiGameCube gameCube : gameCubeList) {
            if (gameCube.isAnsweredRight()) continue;
            else return false;
        }
        return true;
    }

    /**
     * Null clears every marker. A cube that is already marked is left as it is. Otherwise all
     * markers are cleared and only curr is marked.
     */
    private void updateUserCurrTouch(UiGameCube curr) {
        if (curr == null) {
            for (UiGameCube c : uiData.getUiGameCubeList()) {
                c.updateUserCurrTouch(false);
            }
            return;
        }

        if (curr.isUserCurrTouch()) return;

        for (UiGameCube c : uiData.getUiGameCubeList()) {
            c.updateUserCurrTouch(false);
        }

        curr.updateUserCurrTouch(true);
    }

    /**
     * Redraws both lists in full; it does nothing until both adapters are registered.
     */
    private void updateGameUi() {
        if (!isReady()) return;

        gameCubeAdapter.notifyDataSetChanged();
        candidateAdapter.notifyDataSetChanged();
    }

    /**
     * Same test as checkIdiomRight, run on the current cube list.
     */
    private boolean isGameVictory() {
        for (UiGameCube uiGameCube : uiData.getUiGameCubeList()) {
            if (uiGameCube.isAnsweredRight()) continue;
            else return false;
        }
        return true;
    }
}
