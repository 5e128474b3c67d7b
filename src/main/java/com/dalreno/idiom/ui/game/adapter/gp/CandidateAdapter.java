/*
 * Lists the gp game's candidate characters from a GameEngine, using one layout for unused and
 * another for used candidates. A tapped candidate is sent to gameEngine.answer. The delegate list
 * is created inside the super call together with the engine's candidate list. Afterwards the
 * adapter registers itself with the engine, keeps the list for click lookup and installs the click
 * listener. The adapter only reads candidates; changing their type is left to the engine.
 */
package com.dalreno.idiom.ui.game.adapter.gp;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.data.game.gp.GameEngine;
import com.dalreno.idiom.data.game.gp.rtdata.UiCandidate;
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
     * Filled by a second call to getUiCandidateData. Click positions index into it, so it must
     * hold the same candidates in the same order as the list the superclass displays.
     */
    private List<UiCandidate> dataSet;

    public CandidateAdapter(Context context, GameEngine gameEngine) {
        super(context,
                gameEngine.getUiCandidateData(),
                new CommonSupport<UiCandidate>() {
                    @Override
                    public List<ItemViewDelegate<UiCandidate>> getItemViewDelegateList() {
                        // Dispatch is by getType alone: TYPE_UNUSED picks the first delegate and
                        // TYPE_USED the second. A candidate with any other type matches neither.
                        List<ItemViewDelegate<UiCandidate>> delegates = new ArrayList<>(2);
                        // 未使用的候选字
                        delegates.add(new ItemViewDelegate<UiCandidate>() {
                            @Override
                            public boolean isForViewType(UiCandidate candidate, int position) {
                                return candidate.getType() == GameEngine.TYPE_UNUSED;
                            }

                            @Override
                            public void convert(ViewHolder holder, UiCandidate item, int position) {
                                // The debug hint repeats the same word as the main text. It is
                                // made visible only when GameConfig.DEBUG_UI_TIPS is true and is
                                // not hidden again in this method.
                                if (GameConfig.DEBUG_UI_TIPS) {
                                    TextView hint = holder.getView(R.id.hint);
                                    hint.setText(item.getWord());
                                    hint.setVisibility(View.VISIBLE);
                                }
                                // The character is set on every bind so a recycled row always
                                // shows the candidate now at this position.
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
                                // A used candidate binds no word text, so at most the debug hint
                                // reveals which character it held; everything else comes from the
                                // used layout.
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
                // Taps on used and unused candidates alike reach gameEngine.answer; this adapter
                // does not check the type before forwarding.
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
