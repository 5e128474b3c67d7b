/*
 * Shows the levels of one game type as pages in a ViewPager2. Once the view has a size, it works
 * out how many levels fit on a page. Two NonBlockTask stages then load the level count from
 * GameHelper and build the LevelPageAdapter, using the highest cleared level read from the same
 * preference key the game views write. Page selections are forwarded to the PageChangeListener,
 * and prePage and nextPage move the pager one page at a time with clamping.
 */
package com.dalreno.idiom.ui.game.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.data.game.GameHelper;
import com.dalreno.idiom.pref.SmartPref;
import com.dalreno.idiom.ui.adapter.LevelPageAdapter;
import com.dalreno.idiom.utils.NonBlockTask;

public class LevelSelectionView extends LinearLayout {

    public static final String TAG = LevelSelectionView.class.getSimpleName();

    private Context context;
    private ViewPager2 viewPager;
    private final PageChangeListener listener;
    private LevelPageAdapter adapter;
    private AppCompatActivity activity;
    /**
     * Written by the first NonBlockTask stage and read by the second stage when the adapter is
     * built.
     */
    private int maxLevelCount;
    private int gameType;

    public LevelSelectionView(AppCompatActivity context, PageChangeListener listener, int gameType) {
        super(context);
        this.context = context;
        this.activity = context;
        this.gameType = gameType;
        this.listener = listener;
        initView();
    }

    public void prePage() {
        // Clamped at 0, so prePage on the first page leaves it there.
        int prePageIndex = viewPager.getCurrentItem() - 1;
        viewPager.setCurrentItem(Math.max(prePageIndex, 0), true);
    }

    public void nextPage() {
        int nextPageIndex = viewPager.getCurrentItem() + 1;
        // The adapter is assigned only in the final setup stage, so nextPage depends on that stage
        // having run. The index is clamped to the last page.
        viewPager.setCurrentItem(Math.min(nextPageIndex, adapter.getItemCount() - 1), true);
    }

    private void initView() {
        inflate(context, R.layout.level_selection_view, this);
        viewPager = findViewById(R.id.view_pager);
        // The page size is needed to build the adapter, so all further setup waits for this
        // callback.
        calculatePageMaxLevelCount(viewPager, new PageMaxLevelCountListener() {
            @Override
            public void ready(int pageMaxLevelCount) {
                NonBlockTask.start(new Runnable() {
                    @Override
                    public void run() {
                        maxLevelCount = GameHelper.maxLevel(gameType);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // A gameType that matches none of the three constants leaves lastLevel at
                        // 0, the same as nothing stored.
                        int lastLevel = 0;
                        if (gameType == GameConfig.TYPE_GAME_IS) {
                            lastLevel = SmartPref.getSPUtils().getInt("KEY_IS_LAST_LEVEL", 0);
                        } else if (gameType == GameConfig.TYPE_GAME_CI) {
                            lastLevel = SmartPref.getSPUtils().getInt("KEY_CI_LAST_LEVEL", 0);
                        } else if (gameType == GameConfig.TYPE_GAME_GP) {
                            lastLevel = SmartPref.getSPUtils().getInt("KEY_GP_LAST_LEVEL", 0);
                        }
                        adapter = new LevelPageAdapter(activity, gameType, maxLevelCount, pageMaxLevelCount, lastLevel);
                        viewPager.setAdapter(adapter);
                        // Each selected position goes to the PageChangeListener field; the
                        // page-size callback passed to calculatePageMaxLevelCount is a separate
                        // object.
                        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                listener.onPageChange(position);
                            }
                        });
                    }
                });
            }
        });
    }

    // Counts how many rows of four square items fit into the view's height
    private void calculatePageMaxLevelCount(View view, PageMaxLevelCountListener listener) {
        // Posting to the view runs the measurement later from its message queue, once layout has
        // had a chance to set getWidth and getHeight.
        view.post(new Runnable() {
            @Override
            public void run() {
                float itemMargin = 1;
                float verticalMarginDp = 30.0f;
                int verticalMarginPixels = SizeUtils.dp2px(verticalMarginDp);
                // getDimension returns pixels despite the Sp in the name, and the margin is taken
                // off both sides of the width.
                float horizontalMarginSp = context.getResources().getDimension(R.dimen.level_margin);
                int availableScreenWidth = (int) (view.getWidth() - 2 * horizontalMarginSp);
                int maxAvailableHeight = view.getHeight();

                LogUtils.dTag(TAG, availableScreenWidth, maxAvailableHeight);

                // Four columns share the width left after three 30 dp gaps. Dividing by
                // itemMargin, which is 1, leaves the value unchanged. Items are square, so this
                // width also serves as the row height below.
                int perItemWidth = (int) ((availableScreenWidth - (3 * verticalMarginPixels)) / 4 / itemMargin);
                int maximumRowCount = 0;
                int uiHeight = 0;
                // For example, with 90 px gaps (30 dp at density 3), a width of 1000 gives items
                // of (1000-270)/4 = 182 px. For a height of 1000, rows end at 182, 454, 726 and
                // 998, and a fifth would reach 1270, so 4 rows fit. A height below one item yields
                // 0 rows.
                while (uiHeight <= maxAvailableHeight) {
                    if (uiHeight != 0) {
                        uiHeight += verticalMarginPixels;
                    }
                    uiHeight += perItemWidth;
                    if (uiHeight <= maxAvailableHeight) {
                        maximumRowCount++;
                    }
                }

                // Four levels per row, so the example above gives 16 levels per page.
                listener.ready(maximumRowCount * 4);
            }
        });
    }

    public interface PageMaxLevelCountListener {
        void ready(int maxLevelCount);
    }

    public interface PageChangeListener {
        void onPageChange(int position);
    }

}
