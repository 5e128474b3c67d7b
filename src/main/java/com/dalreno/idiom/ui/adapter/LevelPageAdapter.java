/*
 * Pages the levels of one game type for a ViewPager2. Each page is a LevelPageFragment covering
 * pageMaxLevelCount consecutive levels, numbered from 1. The adapter registers with EventBus on
 * construction and unregisters when the host activity is destroyed. In between, it records the
 * latest unlocked level from VictoryUnlockLevelEvent, so fragments created afterwards receive the
 * updated lastLevel.
 */
package com.dalreno.idiom.ui.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.dalreno.idiom.events.VictoryUnlockLevelEvent;
import com.dalreno.idiom.ui.fragment.LevelPageFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LevelPageAdapter extends FragmentStateAdapter {
    public static final String TAG = LevelPageAdapter.class.getSimpleName();

    private int gameType;
    private int maxLevelCount;
    private int pageMaxLevelCount;

    private int lastLevel;

    public LevelPageAdapter(AppCompatActivity fa, int gameType, int maxLevelCount, int pageMaxLevelCount, int lastLevel) {
        super(fa);
        this.gameType = gameType;
        this.maxLevelCount = maxLevelCount;
        this.pageMaxLevelCount = pageMaxLevelCount;
        this.lastLevel = lastLevel;
        EventBus.getDefault().register(this);
        // Unregistering on DESTROYED stops the bus from holding this adapter after its activity is
        // gone.
        fa.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event.getTargetState() == Lifecycle.State.DESTROYED) {
                    EventBus.getDefault().unregister(LevelPageAdapter.this);
                }
            }
        });
    }

    @Override
    public Fragment createFragment(int position) {

        // The first level of a page is position * pageMaxLevelCount + 1. For example, with 20
        // levels per page, position 2 starts at level 41.
        return LevelPageFragment.newInstance(gameType, position * pageMaxLevelCount + 1, maxLevelCount, pageMaxLevelCount, lastLevel);
    }

    @Override
    public int getItemCount() {
        // Ceiling division, so pageMaxLevelCount must be positive. For example, 50 levels at 20
        // per page give 2 remainder 10, which makes 3 pages.
        return maxLevelCount % pageMaxLevelCount == 0 ? maxLevelCount / pageMaxLevelCount : maxLevelCount / pageMaxLevelCount + 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VictoryUnlockLevelEvent event) {
        LogUtils.dTag(TAG, event.getLevel());
        // Levels beyond the total are logged and ignored, so lastLevel stays within maxLevelCount.
        if (event.getLevel() > maxLevelCount) {
            LogUtils.eTag(TAG, "数据不合法");
            return;
        }
        this.lastLevel = event.getLevel();
    }
}
