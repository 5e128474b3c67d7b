/*
 * Renders the is game's grid from a GameEngine with three layouts chosen by cell type: empty
 * placeholders, fixed question characters and answer cells the user fills. Question and answer
 * cells both switch to the is_right background when their idiom is right. Answer cells also show
 * the user's chosen character and a separate background while selected. Taps on any cell go to
 * gameEngine.touchGameCube. The adapter registers with the engine after building its delegates
 * inside the super call.
 */
package com.dalreno.idiom.ui.game.adapter.is;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.data.game.is.GameEngine;
import com.dalreno.idiom.data.game.is.rtdata.UiGameCube;
import com.dalreno.idiom.utils.recyclerview.CommonAdapter;
import com.dalreno.idiom.utils.recyclerview.ItemViewDelegate;
import com.dalreno.idiom.utils.recyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 游戏内 单字 recyclerview 适配器
 */
public class GameCubeAdapter extends CommonAdapter<UiGameCube> {

    private GameEngine gameEngine;

    /**
     * Filled by a second call to getUiGameCubeData and used only to map a click position back to a
     * cell. It must match the list passed to the superclass.
     */
    private List<UiGameCube> dataSet;

    private Context context;

    public GameCubeAdapter(Context context, GameEngine gameEngine) {
        super(context,
                gameEngine.getUiGameCubeData(),
                new CommonSupport<UiGameCube>() {
                    @Override
                    public List<ItemViewDelegate<UiGameCube>> getItemViewDelegateList() {
                        // The 2 is only an initial ArrayList capacity; three delegates are added.
                        // A cell whose type is none of TYPE_PLACEHOLDER, TYPE_QUESTION or
                        // TYPE_ANSWER matches no delegate.
                        List<ItemViewDelegate<UiGameCube>> delegates = new ArrayList<>(2);
                        // 单字少了一个带颜色的box
                        delegates.add(new ItemViewDelegate<UiGameCube>() {
                            @Override
                            public boolean isForViewType(UiGameCube item, int position) {
                                return item.getType() == GameEngine.TYPE_PLACEHOLDER;
                            }

                            @Override
                            public void convert(ViewHolder holder, UiGameCube item, int position) {
                            }

                            @Override
                            public int getItemViewLayoutId() {
                                return R.layout.recycler_item_game_cube_placeholder_is;
                            }
                        });
                        // 汉字
                        delegates.add(new ItemViewDelegate<UiGameCube>() {
                            @Override
                            public boolean isForViewType(UiGameCube item, int position) {
                                return item.getType() == GameEngine.TYPE_QUESTION;
                            }

                            @Override
                            public void convert(ViewHolder holder, UiGameCube item, int position) {
                                // Question cells always show their fixed word, with no debug hint
                                // set for them.
                                TextView word = holder.getView(R.id.word);
                                word.setText(item.getWord());

                                View cube = holder.getView(R.id.cube);
                                // context is the captured constructor parameter, since the field
                                // is still unset while super runs. Background and text color are
                                // changed together: a right idiom gives is_right with black text,
                                // and any other state gives is_tk with color_5D2E03.
                                if (item.isCurrentIdiomRight()) {
                                    cube.setBackgroundResource(R.drawable.is_right);
                                    word.setTextColor(context.getResources().getColor(R.color.black));
                                } else {
                                    cube.setBackgroundResource(R.drawable.is_tk);
                                    word.setTextColor(context.getResources().getColor(R.color.color_5D2E03));
                                }
                            }

                            @Override
                            public int getItemViewLayoutId() {
                                return R.layout.recycler_item_game_cube_question;
                            }
                        });
                        // 汉字
                        delegates.add(new ItemViewDelegate<UiGameCube>() {
                            @Override
                            public boolean isForViewType(UiGameCube item, int position) {
                                return item.getType() == GameEngine.TYPE_ANSWER;
                            }

                            @Override
                            public void convert(ViewHolder holder, UiGameCube item, int position) {
                                if (GameConfig.DEBUG_UI_TIPS) {
                                    TextView hint = holder.getView(R.id.hint);
                                    hint.setText(item.getWord());
                                    hint.setVisibility(View.VISIBLE);
                                }
                                TextView word = holder.getView(R.id.word);
                                // Only an answered cell shows getAnswerWord; otherwise the text is
                                // emptied so a recycled view drops its old character.
                                if (item.isAnswer()) {
                                    word.setText(item.getAnswerWord());
                                } else {
                                    word.setText("");
                                }
                                View cube = holder.getView(R.id.cube);
                                // Selection is tested before correctness: a selected cell in a
                                // right idiom still shows is_gb, an unselected one shows is_right,
                                // and all others show is_tk.
                                if (item.isUserCurrTouch()) {
                                    cube.setBackgroundResource(R.drawable.is_gb);
                                } else if (item.isCurrentIdiomRight()) {
                                    cube.setBackgroundResource(R.drawable.is_right);
                                } else {
                                    cube.setBackgroundResource(R.drawable.is_tk);
                                }
                            }

                            @Override
                            public int getItemViewLayoutId() {
                                return R.layout.recycler_item_game_cube;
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
                // Question and placeholder cells are forwarded too; the engine decides what a
                // touch on each type means.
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
