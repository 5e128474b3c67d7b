/*
 * Lists the is game's candidate characters from a GameEngine, with separate layouts for unused and
 * used candidates. Tapping a candidate hands it to gameEngine.answer. The super call receives the
 * engine's candidate list and the delegates. Afterwards the adapter registers itself with the
 * engine, stores the list for click lookup and installs the click listener. The adapter never
 * changes a candidate's type itself.
 */
package com.dalreno.idiom.ui.game.adapter.is;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.data.game.is.GameEngine;
import com.dalreno.idiom.data.game.is.rtdata.UiCandidate;
import com.dalreno.idiom.utils.recyclerview.CommonAdapter;
import com.dalreno.idiom.utils.recyclerview.ItemViewDelegate;
import com.dalreno.idiom.utils.recyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 候选项 适配器
 */
public class CandidateAdapter extends CommonAdapter<UiCandidate> {

    private GameEngine gameEngine;

    /**
     * Filled by a second call to getUiCandidateData. A click position indexes into it, so it has
     * to hold the same candidates in the same order as the list the superclass shows.
     */
    private List<UiCandidate> dataSet;

    public CandidateAdapter(Context context, GameEngine gameEngine) {
        super(context,
                gameEngine.getUiCandidateData(),
                new CommonSupport<UiCandidate>() {
                    @Override
                    public List<ItemViewDelegate<UiCandidate>> getItemViewDelegateList() {
                        // Delegate choice depends only on getType: TYPE_UNUSED selects the first
                        // and TYPE_USED the second. A candidate of any other type matches neither.
                        List<ItemViewDelegate<UiCandidate>> delegates = new ArrayList<>(2);
                        // 未使用的候选字
                        delegates.add(new ItemViewDelegate<UiCandidate>() {
                            @Override
                            public boolean isForViewType(UiCandidate candidate, int position) {
                                return candidate.getType() == GameEngine.TYPE_UNUSED;
                            }

                            @Override
                            public void convert(ViewHolder holder, UiCandidate item, int position) {
                                // When GameConfig.DEBUG_UI_TIPS is true, the hint shows the same
                                // character as the main text. It is not set back to hidden in this
                                // method.
                                if (GameConfig.DEBUG_UI_TIPS) {
                                    TextView hint = holder.getView(R.id.hint);
                                    hint.setText(item.getWord());
                                    hint.setVisibility(View.VISIBLE);
                                }
                                // Set on every bind so that a recycled row shows the candidate
                                // currently at this position, not a previous one.
                                TextView word = holder.getView(R.id.word);
                                word.setText(item.getWord());
                            }

                            @Override
                            public int getItemViewLayoutId() {
                                return R.layout.recycler_item_candidate_unused;
                            }
                        });
                        // 已使用的候选字
                        delegates.add(new ItemViewDelegate<UiCandidate>() {
                            @Override
                            public boolean isForViewType(UiCandidate candidate, int position) {
                                return candidate.getType() == GameEngine.TYPE_USED;
                            }

                            @Override
                            public void convert(ViewHolder holder, UiCandidate item, int position) {
                                if (GameConfig.DEBUG_UI_TIPS) {
                                    TextView hint = holder.getView(R.id.hint);
                                    hint.setText(item.getWord());
                                    hint.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public int getItemViewLayoutId() {
                                return R.layout.recycler_item_candidate_used;
                            }
                        });

                        return delegates;
                    }



                });
        // 注册监听
        gameEngine.registerAdapter(this);

        // 保存原始数据应用
        this.dataSet = gameEngine.getUiCandidateData();
        // 保存gameEngine对象的引用
        this.gameEngine = gameEngine;

        initListener();
    }

    private void initListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Both used and unused candidates are forwarded to gameEngine.answer without a
                // type check here.
                UiCandidate uiCandidate = dataSet.get(position);
                gameEngine.answer(uiCandidate);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


}
