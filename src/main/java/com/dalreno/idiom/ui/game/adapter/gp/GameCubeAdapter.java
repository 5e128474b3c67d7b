/*
 * Draws the gp game's grid from a GameEngine with one layout for every cell. Each cell shows the
 * user's filled-in character over a background marking it as selected, right or empty. A tap
 * passes the cell to gameEngine.touchGameCube, and the adapter registers itself with the engine
 * before installing that listener.
 */
package com.dalreno.idiom.ui.game.adapter.gp;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.data.game.gp.GameEngine;
import com.dalreno.idiom.data.game.gp.rtdata.UiGameCube;
import com.dalreno.idiom.utils.recyclerview.BaseCommonAdapter;
import com.dalreno.idiom.utils.recyclerview.CommonAdapter;
import com.dalreno.idiom.utils.recyclerview.ViewHolder;

import java.util.List;

/**
 * 描述: 游戏内 单字 recyclerview 适配器
 */
public class GameCubeAdapter extends BaseCommonAdapter<UiGameCube> {

    private GameEngine gameEngine;

    /**
     * Filled by a second call to getUiGameCubeData; click positions index into it, so it must
     * match the displayed list.
     */
    private List<UiGameCube> dataSet;

    private Context context;

    public GameCubeAdapter(Context context, GameEngine gameEngine) {
        super(context,
                R.layout.recycler_item_gp_game_cube,
                gameEngine.getUiGameCubeData());
        // 注册监听
        gameEngine.registerAdapter(this);
        // 保存原始数据应用
        this.dataSet = gameEngine.getUiGameCubeData();
        // 保存gameEngine对象的引用
        this.gameEngine = gameEngine;
        this.context = context;

        initListener();
    }

    @Override
    protected void convert(ViewHolder holder, UiGameCube item, int position) {
        if (GameConfig.DEBUG_UI_TIPS) {
            TextView hint = holder.getView(R.id.hint);
            hint.setText(item.getWord());
            hint.setVisibility(View.VISIBLE);
        }
        TextView word = holder.getView(R.id.word);
        // The text is cleared when the cell holds no answer, so a recycled row does not keep an
        // earlier character.
        if (item.isAnswer()) {
            word.setText(item.getAnswerWord());
        } else {
            word.setText("");
        }
        View cube = holder.getView(R.id.cube);
        // Selection is checked first and so wins over correctness: a selected cell inside a right
        // idiom shows cai_select, and only an unselected right cell shows is_right.
        if (item.isUserCurrTouch()) {
            // 用户选中当前格子
            cube.setBackgroundResource(R.drawable.cai_select);
        } else if (item.isCurrentIdiomRight()) {
            // 当前成语正确
            cube.setBackgroundResource(R.drawable.is_right);
        } else {
            cube.setBackgroundResource(R.drawable.cai_kong);
        }
    }

    private void initListener() {
        setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                UiGameCube uiGameCube = dataSet.get(position);
                gameEngine.touchGameCube(uiGameCube);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


}
