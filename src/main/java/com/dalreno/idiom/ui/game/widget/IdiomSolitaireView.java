/*
 * Builds the idiom-chain game screen for one level around a GameEngine from the is package.
 * initData creates the engine and initView inflates the layout and sets up the game-cube and
 * candidate grids, whose adapters share that engine. The host GameListener gets load() in the
 * constructor and ready() at the end of initView. A win raises the level stored under
 * KEY_IS_LAST_LEVEL, which LevelSelectionView reads for this game type. A lifecycle observer
 * destroys the engine when the host activity is destroyed, and showAnswer turns the engine's cube
 * answer into one string per idiom.
 */
package com.dalreno.idiom.ui.game.widget;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration;
import com.fondesa.recyclerviewdivider.DividerDecoration;
import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.data.game.IGameEngine;
import com.dalreno.idiom.data.game.is.GameEngine;
import com.dalreno.idiom.data.game.is.rtdata.UiGameCube;
import com.dalreno.idiom.events.VictoryUnlockLevelEvent;
import com.dalreno.idiom.pref.SmartPref;
import com.dalreno.idiom.ui.game.IGameView;
import com.dalreno.idiom.ui.game.adapter.is.CandidateAdapter;
import com.dalreno.idiom.ui.game.adapter.is.GameCubeAdapter;
import com.dalreno.idiom.utils.NonBlockTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IdiomSolitaireView extends LinearLayout implements IGameView {

    public static final String TAG = IdiomSolitaireView.class.getSimpleName();
    /**
     * Both grids use this same 3 dp spacing.
     */
    public static final int DIVIDER_SIZE = 3;

    private Context context;
    private int level;
    private GameCubeAdapter gameCubeAdapter;
    private CandidateAdapter candidateAdapter;
    /**
     * Null until initData assigns it. Both adapters and every public method read it, and the
     * lifecycle observer checks it for null because the activity may be destroyed before it is
     * set.
     */
    private GameEngine gameEngine;
    private GameListener gameListener;
    private GameRecyclerView gameCubeRecyclerView;
    private GameRecyclerView candidateRecyclerView;

    public IdiomSolitaireView(AppCompatActivity context, int level, GameListener gameListener) {
        super(context);
        this.gameListener = gameListener;
        // load() comes before any setup starts; ready() comes only after both grids have their
        // adapters.
        this.gameListener.load();
        context.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // Only ON_DESTROY has DESTROYED as its target state, so the engine is destroyed at
                // that event and no other.
                if (event.getTargetState() == Lifecycle.State.DESTROYED) {
                    if (gameEngine != null) {
                        gameEngine.destroy();
                    }
                }
            }
        });
        this.context = context;
        this.level = level;

        // The second task builds adapters from gameEngine, so it is passed after initData, which
        // assigns it.
        NonBlockTask.start(() -> initData(), () -> initView());
    }

    private void initView() {
        // Inflating into this view must come first, since both grid setups find their
        // RecyclerViews with findViewById.
        inflate(context, R.layout.game_idiom_solitaire_view, this);
        initGameCubeUi();
        initCandidateUi();
        gameListener.ready();
    }

    private void initData() {
        gameEngine = GameEngine.run(level, new IGameEngine.GameListener() {
            @Override
            public void victory() {
                // The work is wrapped in NonBlockTask.runOnUiThread before it touches preferences,
                // the event bus and the listener.
                NonBlockTask.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!GameConfig.DEBUG_UNLOCK_ALL_LEVEL) {
                            int lastLevel = SmartPref.getSPUtils().getInt("KEY_IS_LAST_LEVEL", 0);
                            // The stored level only rises. With 8 stored, winning level 8 again
                            // changes nothing, while winning level 9 stores 9 and posts
                            // VictoryUnlockLevelEvent(9). gameListener.victory() runs even when
                            // DEBUG_UNLOCK_ALL_LEVEL skips this check.
                            if (level > lastLevel) {
                                SmartPref.put("KEY_IS_LAST_LEVEL", level);
                                EventBus.getDefault().post(new VictoryUnlockLevelEvent(level));
                            }
                        }
                        gameListener.victory();
                    }
                });
            }

            @Override
            public void warning(String msg) {
                NonBlockTask.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Engine warnings appear as short toasts, shown from inside the
                        // runOnUiThread wrapper.
                        ToastUtils.showShort(msg);
                    }
                });
            }
        });
    }

    private void initGameCubeUi() {
        gameCubeRecyclerView = findViewById(R.id.recycler_view_game_cube);
        // Turning off change animations stops the cross-fade when a cube is redrawn after a change
        // notification. The cast relies on the animator being a SimpleItemAnimator.
        if (gameCubeRecyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) gameCubeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The span count is the engine's GAME_CUBE_WIDTH, so each grid row holds that many cubes.
        GridLayoutManager layoutManager = new GridLayoutManager(context, GameEngine.GAME_CUBE_WIDTH);
        gameCubeRecyclerView.setLayoutManager(layoutManager);

        BaseDividerItemDecoration dividerItemDecoration = DividerDecoration.builder(context)
                .colorRes(R.color.transparent)
                .size(SizeUtils.dp2px(DIVIDER_SIZE))
                .build();
        dividerItemDecoration.addTo(gameCubeRecyclerView);

        gameCubeAdapter = new GameCubeAdapter(context, gameEngine);
        gameCubeRecyclerView.setAdapter(gameCubeAdapter);
    }

    private void initCandidateUi() {
        candidateRecyclerView = findViewById(R.id.recycler_view_candidate);
        // The span count is the engine's CANDIDATE_WIDTH, so each row of candidates holds that
        // many cells.
        GridLayoutManager layoutManager = new GridLayoutManager(context, GameEngine.CANDIDATE_WIDTH);
        candidateRecyclerView.setLayoutManager(layoutManager);

        BaseDividerItemDecoration dividerItemDecoration = DividerDecoration.builder(context)
                .colorRes(R.color.transparent)
                .size(SizeUtils.dp2px(DIVIDER_SIZE))
                .build();
        dividerItemDecoration.addTo(candidateRecyclerView);

        candidateAdapter = new CandidateAdapter(context, gameEngine);
        candidateRecyclerView.setAdapter(candidateAdapter);
    }

    /**
     * Both hint methods delegate to gameEngine, so they must not be called before initData has
     * assigned it.
     */
    public void tips() {
        gameEngine.tips();
    }

    public boolean canTips() {
        return gameEngine.canTips();
    }

    /**
     * Each inner list of cubes becomes one string by appending the cubes' words in order. For
     * example, an answer of [[A,B,C,D],[D,E,F,G]] gives ["ABCD","DEFG"].
     */
    public List<String> showAnswer() {
        List<String> answerList = new ArrayList<>();
        List<List<UiGameCube>> answer = gameEngine.answer();
        // A null answer is treated as empty, so callers get an empty list, never null.
        if (answer == null) {
            answer = new ArrayList<>();
        }
        for (List<UiGameCube> idiom : answer) {
            StringBuilder sb = new StringBuilder();
            for (UiGameCube cube : idiom) {
                sb.append(cube.getWord());
            }
            answerList.add(sb.toString());
        }

        return answerList;
    }

    public boolean canShowAnswer() {
        return gameEngine.canShowAnswer();
    }
}
