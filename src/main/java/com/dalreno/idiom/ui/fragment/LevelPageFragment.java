/*
 * Shows one page of a game's level grid. newInstance packs the page settings into arguments, and
 * onCreate restores them. initData then builds up to pageMaxLevelCount LevelData entries, capped
 * at maxLevelCount, and marks each locked or unlocked. A four-column RecyclerView picks one of two
 * item delegates from the lock state and a debug flag. A tap opens the game activity for gameType
 * with the chosen level. A VictoryUnlockLevelEvent unlocks the next level in place without
 * rebuilding the page.
 */
package com.dalreno.idiom.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration;
import com.fondesa.recyclerviewdivider.DividerDecoration;
import com.dalreno.idiom.BaseFragment;
import com.dalreno.idiom.Common;
import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.data.game.LevelData;
import com.dalreno.idiom.events.VictoryUnlockLevelEvent;
import com.dalreno.idiom.ui.activity.ChooseIdiomActivity;
import com.dalreno.idiom.ui.activity.GuessPictureActivity;
import com.dalreno.idiom.ui.activity.IdiomSolitaireActivity;
import com.dalreno.idiom.utils.Utils;
import com.dalreno.idiom.utils.recyclerview.CommonAdapter;
import com.dalreno.idiom.utils.recyclerview.ItemViewDelegate;
import com.dalreno.idiom.utils.recyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LevelPageFragment extends BaseFragment {
    public static final String TAG = LevelPageFragment.class.getSimpleName();

    private static final String ARG_LEVEL = "level";
    private static final String ARG_MAX_LEVEL_COUNT = "max_level_count";

    private static final String ARG_PAGE_MAX_LEVEL_COUNT = "page_max_level_count";

    private static final String ARG_LAST_LEVEL = "last_level";

    private static final String ARG_GAME_TYPE = "game_type";

    public static final float RATIO_WH = 1.0f;
    /**
     * Number of grid columns.
     */
    public static final int LEVEL_WIDTH = 4;

    /**
     * Spacing in dp, converted to pixels before it is given to the divider builder.
     */
    public static final int DIVIDER_SIZE = 30;

    private int level;
    private int pageMaxLevelCount;
    private int maxLevelCount;
    private int lastLevel;
    private int gameType;

    /**
     * Shared by the adapter and the click handler, so an adapter position is also an index into
     * this list.
     */
    private List<LevelData> dataSet = new ArrayList<>();

    private RecyclerView recyclerView;
    private CommonAdapter<LevelData> adapter;

    public static LevelPageFragment newInstance(int gameType, int level, int maxLevelCount, int pageMaxLevelCount, int lastLevel) {
        LevelPageFragment fragment = new LevelPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LEVEL, level);
        args.putInt(ARG_PAGE_MAX_LEVEL_COUNT, pageMaxLevelCount);
        args.putInt(ARG_MAX_LEVEL_COUNT, maxLevelCount);
        args.putInt(ARG_LAST_LEVEL, lastLevel);
        args.putInt(ARG_GAME_TYPE, gameType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every field stays 0, and initData's loop then adds nothing, leaving an
        // empty page.
        if (getArguments() != null) {
            level = getArguments().getInt(ARG_LEVEL);
            pageMaxLevelCount = getArguments().getInt(ARG_PAGE_MAX_LEVEL_COUNT);
            maxLevelCount = getArguments().getInt(ARG_MAX_LEVEL_COUNT);
            lastLevel = getArguments().getInt(ARG_LAST_LEVEL);
            gameType = getArguments().getInt(ARG_GAME_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_level, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView(view);
        // Registration comes after initView, so event handling can rely on adapter being set.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VictoryUnlockLevelEvent event) {
        LogUtils.dTag(TAG, event.getLevel());
        // Beating the final level, or any level beyond it, has no next level to unlock. For
        // example, with maxLevelCount 100, an event for level 100 returns here.
        if (event.getLevel() >= maxLevelCount) {
            return;
        }

        for (int i = 0; i < dataSet.size(); i++) {
            LevelData data = dataSet.get(i);
            // Only the page that holds level + 1 finds a match. For example, an event for level 20
            // unlocks index 0 on the page starting at 21, and other pages scan without change.
            if (data.getLevel() == event.getLevel() + 1) {
                // A repeated event for an already unlocked level does not trigger a redraw.
                if (data.isLock()) {
                    data.setLock(false);
                    adapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    private void initData() {
        dataSet.clear();
        // For example, level 41 with 20 per page and a maximum of 50 adds levels 41 to 50 and
        // stops at 51.
        for (int i = this.level; i <= this.level + pageMaxLevelCount - 1; i++) {
            if (i > maxLevelCount) {
                break;
            }
            // Levels up to lastLevel + 1 are open. For example, with lastLevel 5, levels 1 to 6
            // are playable and 7 onward are locked.
            dataSet.add(new LevelData(i, i > lastLevel + 1));
        }
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);

        GridLayoutManager layoutManager = new GridLayoutManager(context, LEVEL_WIDTH);
        recyclerView.setLayoutManager(layoutManager);
        // A transparent divider gives spacing between the cells without drawing a visible line.
        BaseDividerItemDecoration decoration = DividerDecoration.builder(context)
                .colorRes(R.color.transparent)
                .size(SizeUtils.dp2px(DIVIDER_SIZE))
                .build();
        decoration.addTo(recyclerView);


        adapter = new CommonAdapter<LevelData>(context, dataSet, new CommonAdapter.CommonSupport<LevelData>() {
            @Override
            public List<ItemViewDelegate<LevelData>> getItemViewDelegateList() {

                List<ItemViewDelegate<LevelData>> delegates = new ArrayList<>();

                // unlock
                ItemViewDelegate<LevelData> unlockDelegate = new ItemViewDelegate<LevelData>() {
                    @Override
                    public boolean isForViewType(LevelData data, int position) {
                        // This condition and the lock delegate's condition are exact opposites, so
                        // exactly one delegate matches each item. With the debug flag set, every
                        // level renders as unlocked.
                        return !data.isLock() || GameConfig.DEBUG_UNLOCK_ALL_LEVEL;
                    }

                    @Override
                    public void convert(ViewHolder holder, final LevelData data, int position) {
                        TextView tv = holder.getView(R.id.level_tv);
                        tv.setText(String.valueOf(data.getLevel()));
                    }

                    @Override
                    public int getItemViewLayoutId() {
                        return R.layout.recycler_item_level;
                    }
                };

                // lock
                ItemViewDelegate<LevelData> lockDelegate = new ItemViewDelegate<LevelData>() {
                    @Override
                    public boolean isForViewType(LevelData data, int position) {
                        return data.isLock() && !GameConfig.DEBUG_UNLOCK_ALL_LEVEL;
                    }

                    @Override
                    public void convert(ViewHolder holder, LevelData data, int position) {

                    }

                    @Override
                    public int getItemViewLayoutId() {
                        return R.layout.recycler_item_level_unlock;
                    }
                };
                delegates.add(unlockDelegate);
                delegates.add(lockDelegate);
                return delegates;
            }
        });
        recyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (Utils.isFastClick()) {
                    return;
                }

                // position indexes dataSet directly, which holds because the adapter was built
                // over this same list.
                LevelData data = dataSet.get(position);

                // Applies the same debug override as the delegates, so what is shown as unlocked
                // can be opened.
                if (!GameConfig.DEBUG_UNLOCK_ALL_LEVEL && data.isLock()) {
                    ToastUtils.showShort("关卡未解锁");
                    return;
                }

                Intent intent = null;
                // An unrecognised gameType leaves intent null and the tap does nothing.
                if (gameType == GameConfig.TYPE_GAME_IS) {
                    intent = new Intent(activity, IdiomSolitaireActivity.class);
                } else if (gameType == GameConfig.TYPE_GAME_CI) {
                    intent = new Intent(activity, ChooseIdiomActivity.class);
                } else if (gameType == GameConfig.TYPE_GAME_GP) {
                    intent = new Intent(activity, GuessPictureActivity.class);
                }
                if (intent == null) {
                    return;
                }
                intent.putExtra(Common.EXTRA_GAME_LEVEL, data.getLevel());
                activity.startActivityByRightTransferAnim(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }


}
