/*
 * Shows the finished idioms of a ci GameEngine in a single-layout RecyclerView list. A tap on a
 * row becomes a cancel request to the engine. The constructor passes the engine's list to
 * BaseCommonAdapter and registers itself with the engine. It then keeps the list and engine for
 * the click handler, and only after that installs the listener. The adapter itself never changes
 * the list.
 */
package com.dalreno.idiom.ui.game.adapter.ci;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.ci.GameEngine;
import com.dalreno.idiom.data.game.ci.rtdata.UiFinishCube;
import com.dalreno.idiom.utils.recyclerview.BaseCommonAdapter;
import com.dalreno.idiom.utils.recyclerview.CommonAdapter;
import com.dalreno.idiom.utils.recyclerview.ViewHolder;

import java.util.List;

/**
 * 描述: 游戏内
 *      已经完成的成语recyclerview 适配器
 */
public class FinishCubeAdapter extends BaseCommonAdapter<UiFinishCube> {

    private GameEngine gameEngine;

    /**
     * Filled by a second call to getUiFinishCubeData. Click positions index into it, so it must
     * hold the same items, in the same order, as the list given to the superclass.
     */
    private List<UiFinishCube> dataSet;

    public FinishCubeAdapter(Context context, GameEngine gameEngine) {
        super(context,
                R.layout.recycler_item_finish_cube,
                gameEngine.getUiFinishCubeData());
        // 注册监听
        gameEngine.registerAdapter(this);
        // 保存原始数据应用
        this.dataSet = gameEngine.getUiFinishCubeData();
        // 保存gameEngine对象的引用
        this.gameEngine = gameEngine;

        initListener();
    }

    @Override
    protected void convert(ViewHolder holder, UiFinishCube item, int position) {
        TextView word = holder.getView(R.id.word);
        word.setText(item.getIdiom());
    }

    private void initListener() {
        setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position is the adapter position, so if dataSet ever differed from the displayed
                // list, a different idiom than the tapped one would be cancelled.
                UiFinishCube uiFinishCube = dataSet.get(position);
                // 取消已经选择的成语
                gameEngine.cancelAnswer(uiFinishCube);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
