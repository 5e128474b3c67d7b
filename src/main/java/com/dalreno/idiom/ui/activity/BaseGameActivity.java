package com.dalreno.idiom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.idiom.BaseActivity;
import com.dalreno.idiom.Common;
import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.GameHelper;
import com.dalreno.idiom.ui.dialog.LoadingDialog;
import com.dalreno.idiom.ui.game.IGameView;
import com.dalreno.idiom.utils.Utils;

/**
 * What the three game screens share: the bar with the level, the game view, the tips and answer
 * buttons, the loading dialog and the victory dialog.
 */
public abstract class BaseGameActivity extends BaseActivity implements IGameView.GameListener {
    protected int level;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When verification fails, onCreate returns before any layout is set and level keeps its
        // default of 0.
        if (!verifyIntent()) {
            return;
        }
        // A missing extra falls back to GameHelper.MIN_LEVEL.
        level = getIntent().getIntExtra(Common.EXTRA_GAME_LEVEL, GameHelper.MIN_LEVEL);

        setContentView(R.layout.activity_game);
        initCustomActionBar(GameHelper.gameName(gameType()) + " 第" + level + "关");
        ((ViewGroup) findViewById(R.id.game_container)).addView(createGameView());
        findViewById(R.id.tips).setOnClickListener(v -> tips());
        findViewById(R.id.answer).setOnClickListener(v -> showAnswer());
    }

    protected abstract int gameType();

    /**
     * The game view, made with this activity as its listener.
     */
    protected abstract View createGameView();

    protected abstract void tips();

    protected abstract void showAnswer();

    protected void showMessage(String title, CharSequence message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .show();
    }

    protected void toastNotNow() {
        ToastUtils.showShort("请先选择一个待填的格子");
    }

    @Override
    public void load() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public void ready() {
        // dismissDialog ignores a null or hidden dialog, so ready before load does nothing.
        Utils.dismissDialog(loadingDialog);
    }

    /**
     * Opens the same game at the next level while there is one, else goes back to the level list.
     */
    @Override
    public void victory() {
        boolean hasNext = level < GameHelper.maxLevel(gameType());
        // Not cancelable, so the player can leave the dialog only through its button.
        new AlertDialog.Builder(this)
                .setTitle("恭喜过关")
                .setCancelable(false)
                .setPositiveButton(hasNext ? "下一关" : "返回关卡列表", (dialog, which) -> {
                    if (hasNext) {
                        // getClass() reopens the same concrete game screen at level + 1.
                        Intent intent = new Intent(this, getClass());
                        intent.putExtra(Common.EXTRA_GAME_LEVEL, level + 1);
                        startActivityByRightTransferAnim(intent);
                    }
                    // Finishing in both branches removes this screen, so Back from the next level
                    // does not return to the won one.
                    finish();
                })
                .show();
    }
}
