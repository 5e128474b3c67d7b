/*
 * Builds the picture-guessing game screen for one level around a GameEngine from the gp package.
 * initData creates the engine, and initView inflates the layout, loads the engine's picture file
 * into an ImageView and sets up the answer-cube and candidate grids, whose adapters share that
 * engine. The host GameListener gets load() in the constructor and ready() at the end of initView.
 * A win raises the level stored under KEY_GP_LAST_LEVEL, which LevelSelectionView reads for this
 * game type. A lifecycle observer destroys the engine when the host activity is destroyed, and the
 * public methods expose hints and the answer by delegating to the engine.
 */
package com.dalreno.idiom.ui.game.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration;
import com.fondesa.recyclerviewdivider.DividerDecoration;
import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.data.game.IGameEngine;
import com.dalreno.idiom.data.game.gp.GameEngine;
import com.dalreno.idiom.data.game.gp.dbidata.Idiom;
import com.dalreno.idiom.events.VictoryUnlockLevelEvent;
import com.dalreno.idiom.pref.SmartPref;
import com.dalreno.idiom.ui.game.IGameView;
import com.dalreno.idiom.ui.game.adapter.gp.CandidateAdapter;
import com.dalreno.idiom.ui.game.adapter.gp.GameCubeAdapter;
import com.dalreno.idiom.utils.NonBlockTask;

import org.greenrobot.eventbus.EventBus;

public class GuessPictureView extends LinearLayout implements IGameView {

    public static final String TAG = GuessPictureView.class.getSimpleName();
    /**
     * DIVIDER_SIZE spaces the candidate grid and DIVIDER_GAME_CUBE_SIZE spaces the answer-cube
     * grid, both in dp.
     */
    public static final int DIVIDER_SIZE = 20;
    public static final int DIVIDER_GAME_CUBE_SIZE = 10;

    private Context context;
    private int level;
    private GameCubeAdapter gameCubeAdapter;
    private CandidateAdapter candidateAdapter;
    /**
     * Null until initData assigns it. initPicture, both adapters and every public method read it,
     * and the lifecycle observer checks it for null because the activity may be destroyed first.
     */
    private GameEngine gameEngine;
    private GameListener gameListener;
    private GameRecyclerView gameCubeRecyclerView;
    private GameRecyclerView candidateRecyclerView;

    public GuessPictureView(AppCompatActivity context, int level, GameListener gameListener) {
        super(context);
        this.gameListener = gameListener;
        // load() comes before any setup starts; ready() comes after the picture and both grids are
        // in place.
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

        // The second task reads gameEngine for the picture path and the adapters, so it is passed
        // after initData, which assigns it.
        NonBlockTask.start(() -> initData(), () -> initView());
    }

    private void initView() {
        // Inflating into this view must come first, since the picture and grid setup find their
        // views with findViewById.
        inflate(context, R.layout.game_guess_pictureview, this);
        initPicture();
        initGameCubeUi();
        initCandidateUi();
        gameListener.ready();
    }

    private void initPicture() {
        ImageView idiomPictureView = findViewById(R.id.idiom_picture);
        // RoundedCorners takes its radius in pixels, so the corners are 50 px at any screen
        // density.
        Glide.with(context).load(gameEngine.getPictureFilePath())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                .into(idiomPictureView);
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
                            int lastLevel = SmartPref.getSPUtils().getInt("KEY_GP_LAST_LEVEL", 0);
                            // The stored level only rises. With 4 stored, winning level 2 changes
                            // nothing, while winning level 7 stores 7 and posts
                            // VictoryUnlockLevelEvent(7). gameListener.victory() runs in every
                            // case, including when DEBUG_UNLOCK_ALL_LEVEL skips the check.
                            if (level > lastLevel) {
                                SmartPref.put("KEY_GP_LAST_LEVEL", level);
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
        // The span count is the engine's GAME_CUBE_WIDTH, so each row of the answer grid holds
        // that many cubes.
        GridLayoutManager layoutManager = new GridLayoutManager(context, GameEngine.GAME_CUBE_WIDTH);
        gameCubeRecyclerView.setLayoutManager(layoutManager);

        BaseDividerItemDecoration dividerItemDecoration = DividerDecoration.builder(context)
                .colorRes(R.color.transparent)
                .size(SizeUtils.dp2px(DIVIDER_GAME_CUBE_SIZE))
                .build();
        dividerItemDecoration.addTo(gameCubeRecyclerView);

        gameCubeAdapter = new GameCubeAdapter(context, gameEngine);
        gameCubeRecyclerView.setAdapter(gameCubeAdapter);
    }

    private void initCandidateUi() {
        // Unlike the answer grid, the candidate grid keeps its item animator's change animations.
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
     * Returns the engine's answer Idiom without displaying anything here; showing it is left to
     * the caller.
     */
    public Idiom showAnswer() {
        return gameEngine.answer();
    }

    public boolean canShowAnswer() {
        return gameEngine.canShowAnswer();
    }
}
