/*
 * Runs one GuessPictureView in the shared game screen and connects the tips and answer buttons to
 * it.
 */
package com.dalreno.idiom.ui.activity;

import android.text.Html;
import android.view.View;

import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.data.game.gp.dbidata.Idiom;
import com.dalreno.idiom.ui.game.widget.GuessPictureView;

public class GuessPictureActivity extends BaseGameActivity {
    private GuessPictureView gameView;

    @Override
    protected int gameType() {
        return GameConfig.TYPE_GAME_GP;
    }

    @Override
    protected View createGameView() {
        gameView = new GuessPictureView(this, level, this);
        return gameView;
    }

    @Override
    protected void tips() {
        // Tips run only when the view allows them; otherwise a toast asks the player to pick a
        // cell to fill first.
        if (gameView.canTips()) {
            gameView.tips();
        } else {
            toastNotNow();
        }
    }

    @Override
    protected void showAnswer() {
        if (gameView.canShowAnswer()) {
            Idiom idiom = gameView.showAnswer();
            // The idiom's description goes through Html.fromHtml, so markup in it is rendered in
            // the message dialog.
            showMessage(idiom.getIdiom(), Html.fromHtml(idiom.getDesc()));
        } else {
            toastNotNow();
        }
    }
}
