/*
 * Shows the level grid for one game type, taken from the launching intent. The screen title is the
 * game's name, and the previous and next buttons page through the grid.
 */
package com.dalreno.idiom.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.dalreno.idiom.BaseActivity;
import com.dalreno.idiom.Common;
import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.data.game.GameHelper;
import com.dalreno.idiom.ui.game.widget.LevelSelectionView;

/**
 * Level list of one game, opened with Common.EXTRA_GAME_TYPE.
 */
public class LevelActivity extends BaseActivity {
    private LevelSelectionView levelSelectionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When verifyIntent fails, onCreate returns before any layout is set.
        if (!verifyIntent()) {
            return;
        }
        // Without the extra, the list falls back to TYPE_GAME_IS.
        int gameType = getIntent().getIntExtra(Common.EXTRA_GAME_TYPE, GameConfig.TYPE_GAME_IS);

        setContentView(R.layout.activity_level);
        initCustomActionBar(GameHelper.gameName(gameType));
        levelSelectionView = new LevelSelectionView(this, position -> {
        }, gameType);
        ((ViewGroup) findViewById(R.id.level_container)).addView(levelSelectionView);
        // The page buttons call the level view's paging methods directly.
        findViewById(R.id.pre_page).setOnClickListener(v -> levelSelectionView.prePage());
        findViewById(R.id.next_page).setOnClickListener(v -> levelSelectionView.nextPage());
    }
}
