/*
 * Renders the ci game grid from a GameEngine's cube list, picking one of two layouts per cell by
 * its type: a blank placeholder or a single character. Character cells show their word over a box
 * that hides once the cell's idiom is right. The box switches drawable when the answer is shown or
 * the user has touched the cell. Taps pass the cell to gameEngine.touchGameCube, and the engine
 * receives this adapter through registerAdapter. The delegate list is built inside the super call,
 * before any field of this adapter is assigned.
 */
package com.dalreno.idiom.ui.game.adapter.ci;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.data.game.ci.GameEngine;
import com.dalreno.idiom.data.game.ci.rtdata.UiGameCube;
import com.dalreno.idiom.utils.recyclerview.CommonAdapter;
import com.dalreno.idiom.utils.recyclerview.ItemViewDelegate;
import com.dalreno.idiom.utils.recyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 游戏内
 *      单字 recyclerview 适配器
 */
public class GameCubeAdapter extends CommonAdapter<UiGameCube> {

    private GameEngine gameEngine;

    /**
     * Filled by a second call to getUiGameCubeData and used only to turn a click position back
     * into a cell. It must match the list handed to the superclass, or taps would map to the wrong
     * cell.
     */
    private List<UiGameCube> dataSet;

    private Context context;

    public GameCubeAdapter(Context context, GameEngine gameEngine) {
        super(context,
                gameEngine.getUiGameCubeData(),
                new CommonSupport<UiGameCube>() {
                    @Override
                    public List<ItemViewDelegate<UiGameCube>> getItemViewDelegateList() {
                        // The two delegates below cover exactly TYPE_PLACEHOLDER and
                        // TYPE_SINGLE_WORD; a cell with any other type matches neither.
                        List<ItemViewDelegate<UiGameCube>> delegates = new ArrayList<>(2);
                        // 单字少了一个带颜色的box
                        delegates.add(new ItemViewDelegate<UiGameCube>() {
                            @Override
                            public boolean isForViewType(UiGameCube item, int position) {
                                return item.getType() == GameEngine.TYPE_PLACEHOLDER;
                            }

                            // Placeholder cells bind nothing, so their look comes entirely from
                            // the placeholder layout.
                            @Override
                            public void convert(ViewHolder holder, UiGameCube item, int position) {
                            }

                            @Override
                            public int getItemViewLayoutId() {
                                return R.layout.recycler_item_game_cube_placeholder_ci;
                            }
                        });
                        // 汉字
                        delegates.add(new ItemViewDelegate<UiGameCube>() {
                            @Override
                            public boolean isForViewType(UiGameCube item, int position) {
                                return item.getType() == GameEngine.TYPE_SINGLE_WORD;
                            }

                            @Override
                            public void convert(ViewHolder holder, UiGameCube item, int position) {
                                // gameEngine here is the captured constructor parameter, not the
                                // field, which is still unset while super runs. The hint with the
                                // cell's right idiom is only made visible when
                                // GameConfig.DEBUG_UI_TIPS is true.
                                if (GameConfig.DEBUG_UI_TIPS) {
                                    TextView hint = holder.getView(R.id.hint);
                                    hint.setText(gameEngine.getRightIdiom(item));
                                    hint.setVisibility(View.VISIBLE);
                                }
                                TextView word = holder.getView(R.id.word);
                                word.setText(item.getWord());
                                View cube = holder.getView(R.id.cube);
                                // Visibility and background are set on every bind, in every
                                // branch, because row views are recycled and would otherwise keep
                                // the previous cell's state.
                                if (item.isCurrentIdiomRight()) {
                                    cube.setVisibility(View.INVISIBLE);
                                } else {
                                    cube.setVisibility(View.VISIBLE);
                                }
                                // Show-answer and touched both give the xxs background; only a
                                // cell with neither flag gets xxns. Example: a touched cell whose
                                // idiom is not right shows a visible xxs box, while a right cell
                                // is invisible whatever its background.
                                if (item.isShowAnswer()) {
                                    cube.setBackgroundResource(R.drawable.xxs);
                                } else if (item.isUserTouched()) {
                                    cube.setBackgroundResource(R.drawable.xxs);
                                } else {
                                    cube.setBackgroundResource(R.drawable.xxns);
                                }
                            }

                            @Override
                            public int getItemViewLayoutId() {
                                return R.layout.recycler_item_game_cube_single_word;
                            }
                        });

                        return delegates;
                    }



                });
        // 注册监听
        gameEngine.registerAdapter(this);
        // 保存原始数据应用
        this.dataSet = gameEngine.getUiGameCubeData();
        // 保存gameEngine对象的引用
        this.gameEngine = gameEngine;
        this.context = context;

        initListener();
    }

    private void initListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicks reach the engine for placeholder cells as well as character cells; the
                // adapter leaves it to touchGameCube to decide what a touch on each type means.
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
