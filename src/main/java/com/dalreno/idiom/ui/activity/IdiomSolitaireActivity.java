/*
 * Runs one IdiomSolitaireView in the shared game screen and connects the tips and answer buttons
 * to it.
 */
package com.dalreno.idiom.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.ui.game.widget.IdiomSolitaireView;

public class IdiomSolitaireActivity extends BaseGameActivity {
    private IdiomSolitaireView gameView;

    @Override
    protected int gameType() {
        return GameConfig.TYPE_GAME_IS;
    }

    @Override
    protected View createGameView() {
        gameView = new IdiomSolitaireView(this, level, this);
        return gameView;
    }

    @Override
    protected void tips() {
        // If the view refuses tips, the same toast as for the answer button asks for a cell to be
        // chosen first.
        if (gameView.canTips()) {
            gameView.tips();
        } else {
            toastNotNow();
        }
    }

    @Override
    protected void showAnswer() {
        if (gameView.canShowAnswer()) {
            // The answer items are joined one per line into a single dialog message.
            showMessage("答案", TextUtils.join("\n", gameView.showAnswer()));
        } else {
            toastNotNow();
        }
    }
}
