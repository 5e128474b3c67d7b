package com.dalreno.idiom.ui.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.ui.game.widget.ChooseIdiomView;

public class ChooseIdiomActivity extends BaseGameActivity {
    private ChooseIdiomView gameView;

    @Override
    protected int gameType() {
        return GameConfig.TYPE_GAME_CI;
    }

    /**
     * This game has no tips, so its tips button is hidden.
     */
    @Override
    protected View createGameView() {
        // The layout is already set when this runs, so the tips button can be found here.
        findViewById(R.id.tips).setVisibility(View.GONE);
        gameView = new ChooseIdiomView(this, level, this);
        return gameView;
    }

    /**
     * Left empty; with the tips button gone, no click reaches it.
     */
    @Override
    protected void tips() {
    }

    /**
     * The engine reveals the answer's cubes one by one and then submits them.
     */
    @Override
    protected void showAnswer() {
        if (gameView.canShowAnswer()) {
            gameView.showAnswer();
        } else {
            // Shown when canShowAnswer is false, while a reveal is in progress.
            ToastUtils.showShort("显示答案中...");
        }
    }
}
