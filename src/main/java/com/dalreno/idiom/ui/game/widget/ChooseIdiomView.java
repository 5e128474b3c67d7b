/*
 * Builds one game screen for a level around a GameEngine from the ci package. initData creates the
 * engine and initView inflates the layout and sets up two grids whose adapters share that engine.
 * The host GameListener gets load() in the constructor and ready() at the end of initView. A win
 * raises the level stored under KEY_CI_LAST_LEVEL, the same key LevelSelectionView reads for this
 * game type. A lifecycle observer on the host activity destroys the engine when the activity is
 * destroyed.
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
import com.dalreno.idiom.data.game.ci.GameEngine;
import com.dalreno.idiom.events.VictoryUnlockLevelEvent;
import com.dalreno.idiom.pref.SmartPref;
import com.dalreno.idiom.ui.game.IGameView;
import com.dalreno.idiom.ui.game.adapter.ci.FinishCubeAdapter;
import com.dalreno.idiom.ui.game.adapter.ci.GameCubeAdapter;
import com.dalreno.idiom.utils.NonBlockTask;

import org.greenrobot.eventbus.EventBus;

public class ChooseIdiomView extends LinearLayout implements IGameView {

    public static final String TAG = ChooseIdiomView.class.getSimpleName();
    public static final int DIVIDER_SIZE = 3;

    /**
     * Kept as a field because initView and the grid setup inflate and build decorations with it
     * after the constructor has returned.
     */
    private Context context;
    private int level;
    private GameCubeAdapter gameCubeAdapter;
    private FinishCubeAdapter finishCubeAdapter;
    /**
     * Null until initData assigns it. Both adapters and every public method read it, and the
     * lifecycle observer checks it for null because the activity can be destroyed before it is
     * set.
     */
    private GameEngine gameEngine;
    private GameListener gameListener;
    private GameRecyclerView gameCubeRecyclerView;
    private GameRecyclerView finishCubeRecyclerView;

    public ChooseIdiomView(AppCompatActivity context, int level, GameListener gameListener) {
        super(context);
        this.gameListener = gameListener;
        // load() is called before the engine or any view exists; ready() is called only after both
        // grids have their adapters.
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
                            int lastLevel = SmartPref.getSPUtils().getInt("KEY_CI_LAST_LEVEL", 0);
                            // The stored level only rises. With 5 stored, winning level 3 keeps 5
                            // and posts nothing, while winning level 6 stores 6 and posts
                            // VictoryUnlockLevelEvent(6). When DEBUG_UNLOCK_ALL_LEVEL skips this
                            // block, gameListener.victory() still runs.
                            if (level > lastLevel) {
                                SmartPref.put("KEY_CI_LAST_LEVEL", level);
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

    private void initView() {
        // Inflating into this view must come first, since both grid setups find their
        // RecyclerViews with findViewById.
        inflate(context, R.layout.game_choose_idiom_view, this);
        initGameCubeUi();
        initFinishCubeUi();
        gameListener.ready();
    }

    private void initGameCubeUi() {
        gameCubeRecyclerView = findViewById(R.id.recycler_view_game_cube);
        // Turning off change animations stops the cross-fade when a cell is redrawn after a change
        // notification. The cast relies on the animator being a SimpleItemAnimator.
        if (gameCubeRecyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) gameCubeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The span count is the engine's GAME_CUBE_WIDTH, so each grid row holds that many cubes.
        GridLayoutManager layoutManager = new GridLayoutManager(context, GameEngine.GAME_CUBE_WIDTH);
        gameCubeRecyclerView.setLayoutManager(layoutManager);

        // The transparent divider only adds DIVIDER_SIZE dp of spacing, converted to pixels,
        // between cells.
        BaseDividerItemDecoration dividerItemDecoration = DividerDecoration.builder(context)
                .colorRes(R.color.transparent)
                .size(SizeUtils.dp2px(DIVIDER_SIZE))
                .build();
        dividerItemDecoration.addTo(gameCubeRecyclerView);

        gameCubeAdapter = new GameCubeAdapter(context, gameEngine);
        gameCubeRecyclerView.setAdapter(gameCubeAdapter);
    }

    private void initFinishCubeUi() {
        finishCubeRecyclerView = findViewById(R.id.recycler_view_finish_cube);
        // Nested scrolling is turned off, so this grid does not pass its scroll gestures to a
        // scrolling parent.
        finishCubeRecyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(context, GameEngine.FINISH_CUBE_WIDTH);
        finishCubeRecyclerView.setLayoutManager(layoutManager);

        BaseDividerItemDecoration dividerItemDecoration = DividerDecoration.builder(context)
                .colorRes(R.color.transparent)
                .size(SizeUtils.dp2px(DIVIDER_SIZE))
                .build();
        dividerItemDecoration.addTo(finishCubeRecyclerView);

        finishCubeAdapter = new FinishCubeAdapter(context, gameEngine);
        finishCubeRecyclerView.setAdapter(finishCubeAdapter);
    }

    /**
     * Both methods delegate to gameEngine, so they must not be called before initData has assigned
     * it.
     */
    public void showAnswer() {
        gameEngine.showAnswer();
    }

    public boolean canShowAnswer() {
        return gameEngine.canShowAnswer();
    }


}
