/*
 * Runs one level of the grid idiom puzzle. run loads the level into UiData, which holds the grid
 * cubes, the finished-idiom cubes, the correct idioms and the answer being built. The UI must
 * register both adapters before touches or cancels take effect, and the engine refreshes those
 * adapters after each change. touchGameCube adds a cube to the current answer or removes it. Once
 * an answer is complete, checkUserAnswer compares it with the level's idioms and locks its cubes
 * when it is right; the level is won when every word cube is locked. showAnswer picks a whole
 * idiom, reveals it one cube per second on a background task, then sends those cubes through the
 * same check on the UI thread, and the canShowAnswer flag blocks other input meanwhile.
 */
package com.dalreno.idiom.data.game.ci;

import com.blankj.utilcode.util.LogUtils;
import com.dalreno.idiom.InitApp;
import com.dalreno.idiom.data.game.IGameEngine;
import com.dalreno.idiom.data.game.ci.dbidata.Idiom;
import com.dalreno.idiom.data.game.ci.dbidata.LevelData;
import com.dalreno.idiom.data.game.ci.dbidata.RightIdiom;
import com.dalreno.idiom.data.game.ci.rtdata.UiData;
import com.dalreno.idiom.data.game.ci.rtdata.UiFinishCube;
import com.dalreno.idiom.data.game.ci.rtdata.UiGameCube;
import com.dalreno.idiom.data.game.ci.rtdata.UserAnswer;
import com.dalreno.idiom.ui.game.adapter.ci.FinishCubeAdapter;
import com.dalreno.idiom.ui.game.adapter.ci.GameCubeAdapter;
import com.dalreno.idiom.utils.NonBlockTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GameEngine implements IGameEngine {
    private static final String TAG = GameEngine.class.getSimpleName();

    public static final int FINISH_CUBE_WIDTH = 4;

    public static final int GAME_CUBE_WIDTH = 8;
    public static final int GAME_CUBE_MAX_HEIGHT = 8;

    /**
     * Only TYPE_SINGLE_WORD cubes count for winning and for answer search; the other type is
     * skipped in every loop below.
     */
    public static final int TYPE_PLACEHOLDER = 0;
    public static final int TYPE_SINGLE_WORD = 1;

    private FinishCubeAdapter finishCubeAdapter;
    private GameCubeAdapter gameCubeAdapter;
    private GameListener gameListener;


    /**
     * Cleared when showAnswer starts and set again only after autoAnswer has run on the UI thread;
     * canControlGame reads the same flag, so touches and cancels are refused during the reveal.
     */
    private boolean canShowAnswer = true; //为 false 时正在显示答案
    private UiData uiData;
    private int level;

    /**
     * Private so that an engine is only built through run, which also sets level and listener.
     */
    private GameEngine(UiData uiData) {
        this.uiData = uiData;
    }

    public List<UiGameCube> getUiGameCubeData() {
        return uiData.getUiGameCubeList();
    }

    public List<UiFinishCube> getUiFinishCubeData() {
        return uiData.getUiFinishCubeList();
    }

    /**
     * Loads the level data synchronously. The engine stays inert until both registerAdapter
     * overloads have been called.
     */
    public static GameEngine run(int level, GameListener gameListener) {
        LevelData levelData = new LevelData(level);
        UiData uiData = new UiData(levelData);
        GameEngine gameEngine = new GameEngine(uiData);
        gameEngine.level = level;
        gameEngine.gameListener = gameListener;
        return gameEngine;
    }

    @Override
    public void destroy() {
        // With the adapters null, isReady turns false, so later touches and cancels return early
        // and all UI refreshes are skipped.
        this.gameListener = null;
        this.gameCubeAdapter = null;
        this.finishCubeAdapter = null;
    }

    public void registerAdapter(GameCubeAdapter gameCubeAdapter) {
        this.gameCubeAdapter = gameCubeAdapter;
    }

    public void registerAdapter(FinishCubeAdapter finishCubeAdapter) {
        this.finishCubeAdapter = finishCubeAdapter;
    }

    /**
     * Looks up the correct idiom by the cube's grid coordinates and returns an empty string when
     * that cell has none.
     */
    public String getRightIdiom(UiGameCube uiGameCube) {
        RightIdiom rightIdiom = uiData.getRightIdiom(uiGameCube.getX(), uiGameCube.getY());
        if (rightIdiom == null) {
            return "";
        }
        return rightIdiom.toString();
    }

    public void touchGameCube(UiGameCube uiGameCube) {
        if (!isReady()) {
            LogUtils.dTag(TAG, "游戏还没准备好");
            return;
        }
        if (!canControlGame()) {
            LogUtils.dTag(TAG, "显示答案中...");
            gameListener.warning("显示答案中...");
            return;
        }

        // Cubes of an already solved idiom are locked and ignore touches.
        if (uiGameCube.isCurrentIdiomRight()) {// 已经回答正确，不允许再回答
            return;
        }


        UserAnswer userAnswer = uiData.getUserAnswer();
        // A second touch on a selected cube unselects it and removes it from the answer, without
        // rechecking the answer.
        if (uiGameCube.isUserTouched()) {//已经回答过，要取消回答
            uiGameCube.updateUserTouched(false);
            userAnswer.getAnswer().remove(uiGameCube);
        } else {
            // Touches that UserAnswer.canAnswer rejects change nothing and trigger no refresh.
            if (!userAnswer.canAnswer(uiGameCube)) {
                return;
            }
            userAnswer.add(uiGameCube);
            uiGameCube.updateUserTouched(true);
            // checkUserAnswer may reset the current answer, so the touched cube can leave the
            // answer list; passing it as pointCube below still refreshes it.
            checkUserAnswer(userAnswer);
        }

        updateGameUi(userAnswer, uiGameCube);

        if (isGameVictory()) {
            if (null != gameListener) {
                gameListener.victory();
            }
        }

    }


    /**
     * Reveal timing: an idiom of four cubes takes four one-second steps plus a one-second pause,
     * about 5 s, before autoAnswer runs.
     */
    public void showAnswer() {
        if (!canShowAnswer) {
            return;
        }
        // The flag is cleared before the search so that repeated taps are ignored; it is restored
        // right away when no idiom can be revealed.
        canShowAnswer = false;
        List<UiGameCube> uiGameCubeList = getCanShowAnswer();
        LogUtils.dTag(TAG, uiGameCubeList);
        if (uiGameCubeList == null) {
            canShowAnswer = true;
            return;
        }

        // Drops any partial selection so the revealed cubes form a fresh answer; the returned
        // cubes are refreshed below to clear their selection.
        List<UiGameCube> answer = preAnswerNext(false);

        for (UiGameCube uiGameCube : uiGameCubeList) {
            // Hides the answer marker on every chosen cube first, so the task below can switch
            // them on one at a time.
            uiGameCube.updateShowAnswer(false);
        }

        updateGameUi(answer);//取消确定回答
        updateGameUi(uiGameCubeList);//显示答案中


        // The sleeps run inside this task rather than on the UI thread, and each UI change is
        // posted back through InitApp.runOnUiThread.
        NonBlockTask.start(new Runnable() {
            @Override
            public void run() {
                //答案显示动画，逐个显示
                for (UiGameCube uiGameCube : uiGameCubeList) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    uiGameCube.updateShowAnswer(true);
                    InitApp.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showSingleWord(uiGameCube);
                        }
                    });
                }

                //所有答案都显示完成，暂停1秒钟后，再触发回答
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                InitApp.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The cubes arrive in idiom order, so the joined answer spells the idiom
                        // and passes isAnswerRight. Input stays blocked until autoAnswer has
                        // finished.
                        autoAnswer(uiGameCubeList);
                        canShowAnswer = true;
                    }
                });
            }
        }, true);

    }

    public boolean canShowAnswer() {
        if (!canShowAnswer) {
            return false;
        }
        return true;
    }

    /**
     * Undoes a finished idiom. A cube that is no longer in the finished list, for example after a
     * second tap, is ignored.
     */
    public void cancelAnswer(UiFinishCube uiFinishCube) {
        if (!isReady()) {
            LogUtils.dTag(TAG, "游戏还没准备好");
            return;
        }

        if (!canControlGame()) {
            LogUtils.dTag(TAG, "显示答案中...");
            gameListener.warning("显示答案中...");
            return;
        }


        List<UiFinishCube> uiFinishCubeList = uiData.getUiFinishCubeList();
        if (!uiFinishCubeList.contains(uiFinishCube)) {
            return;
        }
        uiFinishCubeList.remove(uiFinishCube);
        UserAnswer userAnswer = uiFinishCube.getUserAnswer();
        // Reverts the cubes held by that finished answer; the refresh afterwards redraws those
        // cubes and the finished list.
        userAnswer.cancelAnswer();
        updateGameUi(userAnswer);
    }

    /**
     * 检查用户是否回答了成语
     */
    private void checkUserAnswer(UserAnswer userAnswer) {
        // Nothing is checked until the answer is complete.
        if (userAnswer.isFinishAnswer()) {
            if (isAnswerRight(userAnswer)) {
                // Locks the cubes as solved and resets uiData's answer. The userAnswer reference
                // still points to the completed answer, which the new finished cube keeps for a
                // later cancelAnswer.
                preAnswerNext(true);
                UiFinishCube uiFinishCube = new UiFinishCube(userAnswer);
                // Inserting at index 0 shows the newest finished idiom first.
                uiData.getUiFinishCubeList().add(0, uiFinishCube);
            } else {
                // A wrong idiom unselects every cube and starts a new answer.
                preAnswerNext(false);
                gameListener.warning("回答错误，请按顺序选择正确的成语");
            }
        }
    }

    /**
     * Adds the revealed cubes directly, skipping canAnswer and the touched flag. It then runs the
     * same check and victory test as a manual touch.
     */
    private void autoAnswer(List<UiGameCube> uiGameCubeList) {
        UserAnswer userAnswer = uiData.getUserAnswer();
        for (UiGameCube uiGameCube : uiGameCubeList) {
            userAnswer.add(uiGameCube);
        }
        checkUserAnswer(userAnswer);

        updateGameUi(userAnswer);

        if (isGameVictory()) {
            if (null != gameListener) {
                gameListener.victory();
            }
        }
    }


    private boolean canControlGame() {
        return canShowAnswer;
    }

    /**
     * Redraws every cube in the current answer, plus pointCube when it is no longer in the answer,
     * then the whole finished list. Nothing is redrawn until both adapters are registered.
     */
    private void updateGameUi(UserAnswer userAnswer, UiGameCube pointCube) {
        if (!isReady()) {
            return;
        }
        List<UiGameCube> uiGameCubeList = uiData.getUiGameCubeList();
        List<UiGameCube> userAnswerCubeList = userAnswer.getAnswer();
        updateGameUi(userAnswerCubeList);
        if (pointCube != null && !userAnswerCubeList.contains(pointCube)) {
            gameCubeAdapter.notifyItemChanged(uiGameCubeList.indexOf(pointCube));
        }
        finishCubeAdapter.notifyDataSetChanged();
    }

    private void updateGameUi(UserAnswer userAnswer) {
        updateGameUi(userAnswer, null);
    }

    private void updateGameUi(List<UiGameCube> list) {
        for (UiGameCube uiGameCube : list) {
            updateGameUi(uiGameCube);
        }
    }

    private void updateGameUi(UiGameCube uiGameCube) {
        if (!isReady()) {
            return;
        }
        gameCubeAdapter.notifyItemChanged(uiData.getUiGameCubeList().indexOf(uiGameCube));
    }

    /**
     * Clears the selection on every answer cube. When correct is true it also locks each cube as
     * solved and hides its answer marker. It returns the cubes taken before uiData's answer is
     * reset.
     */
    private List<UiGameCube> preAnswerNext(boolean correct) {
        List<UiGameCube> answer = uiData.getUserAnswer().getAnswer();
        for (UiGameCube uiGameCube : answer) {
            uiGameCube.updateUserTouched(false);
            if (correct) {
                uiGameCube.updateShowAnswer(false);
                uiGameCube.updateCurrentIdiomRight(true);
            }
        }
        uiData.resetUserAnswer();
        return answer;
    }

    /**
     * The assembled string may match any idiom of any RightIdiom, not only the one for the touched
     * cells. If two cells list the same idiom, picking its four characters anywhere in the grid
     * counts as right.
     */
    private boolean isAnswerRight(UserAnswer userAnswer) {
        String answerStr = userAnswer.getIdiom();
        List<RightIdiom> rightIdiomList = uiData.getRightIdiomList();

        for (RightIdiom rightIdiom : rightIdiomList) {
            List<Idiom> idiomList = rightIdiom.getIdiomList();
            for (Idiom idiom : idiomList) {
                if (idiom.getIdiom().equals(answerStr)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Both adapters must be registered; destroy makes this false again.
     */
    private boolean isReady() {
        return finishCubeAdapter != null && gameCubeAdapter != null;
    }

    /**
     * Placeholder cubes are ignored, and a grid without word cubes counts as won at once.
     */
    private boolean isGameVictory() {
        List<UiGameCube> uiGameCubeList = uiData.getUiGameCubeList();
        //游戏胜利条件，所有汉字都回答正确
        for (UiGameCube uiGameCube : uiGameCubeList) {
            if (uiGameCube.getType() == GameEngine.TYPE_SINGLE_WORD) {
                if (!uiGameCube.isCurrentIdiomRight()) {
                    return false;
                }
            }
        }
        return true;
    }

    private void showSingleWord(UiGameCube uiGameCube) {
        updateGameUi(uiGameCube);
    }

    //找出一组可自动显示答案的汉字方块，按成语的字序排列
    private List<UiGameCube> getCanShowAnswer() {
        // 1. 如果有正在回答的成语，则优先从它的首个字开始
        // 2. 否则从第一个还未回答正确的汉字开始

        UiGameCube firstUiGameCube = null;
        // Only the first cube of the current answer is used; the loop stops after one pass.
        List<UiGameCube> currentAnswer = uiData.getUserAnswer().getAnswer();
        for (UiGameCube uiGameCube : currentAnswer) {
            firstUiGameCube = uiGameCube;
            break;
        }

        List<UiGameCube> uiGameCubeList = uiData.getUiGameCubeList();

        if (firstUiGameCube == null) {
            for (UiGameCube uiGameCube : uiGameCubeList) {
                if (uiGameCube.getType() == GameEngine.TYPE_SINGLE_WORD) {
                    if (!uiGameCube.isCurrentIdiomRight()) {
                        firstUiGameCube = uiGameCube;
                        break;
                    }
                }
            }
        }
        // Null here means every word cube is already solved.
        if (firstUiGameCube == null) {
            return null;
        }


        //首个字
        String currentWord = firstUiGameCube.getWord();
        List<Idiom> availableIdiomList = new ArrayList<>();

        //收集所有同字方块所在位置的正确成语
        for (UiGameCube uiGameCube : uiGameCubeList) {
            // Candidate idioms are gathered from each cell showing the same character as the first
            // cube, so one idiom can be listed more than once.
            if (uiGameCube.getType() != GameEngine.TYPE_SINGLE_WORD) {
                continue;
            }

            if (!Objects.equals(uiGameCube.getWord(), currentWord)) {
                continue;
            }

            RightIdiom rightIdiom = uiData.getRightIdiom(uiGameCube.getX(), uiGameCube.getY());
            if (rightIdiom == null) {
                continue;
            }
            List<Idiom> idiomList = rightIdiom.getIdiomList();
            availableIdiomList.addAll(idiomList);
        }

        if (availableIdiomList.isEmpty()) {
            return null;
        }

        //寻找成语的4个字，且都还未回答正确
        for (Idiom idiom : availableIdiomList) {
            String idiomStr = idiom.getIdiom();
            LogUtils.dTag(TAG, idiomStr);
            // availableWords is a multiset of the idiom's characters: remove(word) deletes one
            // occurrence, so an idiom with a repeated character needs that many separate cubes.
            List<String> availableWords = new ArrayList<>();
            char[] idiomCharArray = idiomStr.toCharArray();
            for (char c : idiomCharArray) {
                String character = String.valueOf(c);
                availableWords.add(character);
            }

            List<UiGameCube> matchedCubes = new ArrayList<>();
            // Scans in grid order and takes the first unsolved cubes whose characters still fit.
            // The first cube is therefore not always among them, which the swap further down
            // corrects.
            for (UiGameCube uiGameCube : uiGameCubeList) {
                if (uiGameCube.getType() != GameEngine.TYPE_SINGLE_WORD) {
                    continue;
                }
                if (uiGameCube.isCurrentIdiomRight()) {
                    continue;
                }
                String word = uiGameCube.getWord();
                if (!availableWords.contains(word)) {
                    continue;
                }
                matchedCubes.add(uiGameCube);
                availableWords.remove(word);
                if (matchedCubes.size() == 4) {
                    break;
                }
            }
            // Exactly four cubes must be found; otherwise the next candidate idiom is tried.
            if (matchedCubes.size() == 4) {
                List<UiGameCube> answer = new ArrayList<>();
                // Reorders the found cubes into the idiom's character order. Removing inside the
                // inner for-each is immediately followed by break, so the iterator is never
                // advanced after the change.
                for (int i = 0; i < idiomStr.length(); i++) {
                    String word = String.valueOf(idiomStr.charAt(i));
                    for (UiGameCube matchedCube : matchedCubes) {
                        if (Objects.equals(word, matchedCube.getWord())) {
                            answer.add(matchedCube);
                            matchedCubes.remove(matchedCube);
                            break;
                        }
                    }
                }

                //如果当前字出现多次，那么需要用首个字的方块替换
                for (int i = 0; i < answer.size(); i++) {
                    // Example: if the idiom has the first cube's character at position 2 but the
                    // scan picked another cube with that character, that cube is replaced at the
                    // same index by firstUiGameCube. This way the reveal uses the cube the user
                    // already chose.
                    UiGameCube gameCube = answer.get(i);
                    if (gameCube == firstUiGameCube) {
                        continue;
                    }
                    if (Objects.equals(gameCube.getWord(), firstUiGameCube.getWord())) {
                        if (!answer.contains(firstUiGameCube)) {
                            answer.remove(gameCube);
                            answer.add(i, firstUiGameCube);
                            break;
                        }
                    }
                }
                // Cubes in idiom order, ready for the reveal and autoAnswer.
                return answer;
            }
        }


        //未找到可用的四字组合
        return null;

    }

}
