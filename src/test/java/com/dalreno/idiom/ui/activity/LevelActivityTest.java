/*
 * Tests LevelActivity, the level picker for each of the three games: titles, locked and open
 * levels, page buttons, and how a won level unlocks the next one in pickers opened before or after
 * the win. isOpen() tells an open level by R.id.level_tv in its item view, so a locked level is
 * expected to have no such view. Progress is read from the SmartPref keys that the game activities
 * write; AppTestCase clears them and resets GameConfig.DEBUG_MAX_LEVEL before each test, so every
 * test starts with only level 1 open.
 */
package com.dalreno.idiom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalreno.idiom.AppTestCase;
import com.dalreno.idiom.Common;
import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.pref.SmartPref;

import org.junit.Test;

public class LevelActivityTest extends AppTestCase {

    static LevelActivity open(int gameType) {
        // level_tv exists once any level item is built; the grid's children are awaited too,
        // because the page fills after launch.
        LevelActivity activity = launch(LevelActivity.class, Common.EXTRA_GAME_TYPE, gameType, R.id.level_tv);
        waitUntil(() -> grid(activity).getChildCount() > 0);
        return activity;
    }

    /** The level grid of the page on show. */
    static RecyclerView grid(LevelActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /** Whether the level at this position of the page shows as open (its number) or locked. */
    static boolean isOpen(LevelActivity activity, int position) {
        // Idling first lets a rebind caused by new progress reach the view holders.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return grid(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.level_tv) != null;
    }

    @Test
    public void listsLevelsLockedPastProgressAndStartsOpenOnes() {
        // Game type 0, 1 and 2 give solitaire, choose-idiom and guess-picture, in the same order
        // as the titles.
        Class<?>[] games = {IdiomSolitaireActivity.class, ChooseIdiomActivity.class, GuessPictureActivity.class};
        String[] titles = {"成语接龙", "成语消消乐", "看图猜成语"};
        for (int type = 0; type < 3; type++) {
            LevelActivity activity = open(type);
            assertEquals(titles[type], ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());
            // Four levels are expected on the page when DEBUG_MAX_LEVEL is 0.
            assertEquals(4, grid(activity).getAdapter().getItemCount());
            // The item view of an open level is itself a TextView showing the level number.
            assertEquals("1", ((TextView) grid(activity).findViewHolderForAdapterPosition(0).itemView).getText().toString());

            tapItem(grid(activity), 1);
            // Level 2 is locked with no progress, so tapping it only toasts and starts nothing.
            assertEquals("关卡未解锁", lastToastText());
            assertNull(shadowOf(activity).getNextStartedActivity());

            tapItem(grid(activity), 0);
            Intent game = shadowOf(activity).getNextStartedActivity();
            assertEquals(games[type].getName(), game.getComponent().getClassName());
            // An open level starts its game with the level number, position 0 giving level 1.
            assertEquals(1, game.getIntExtra(Common.EXTRA_GAME_LEVEL, 0));
        }
    }

    @Test
    public void pageButtonsTurnPagesWithinBounds() {
        // A larger DEBUG_MAX_LEVEL gives the picker more than one page; the next test's set-up
        // resets it to 0.
        GameConfig.DEBUG_MAX_LEVEL = 100;
        LevelActivity activity = open(0);
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        int pages = pager.getAdapter().getItemCount();
        assertTrue(pages > 1);
        tap(activity.findViewById(R.id.pre_page));
        // The previous-page button does nothing on the first page.
        assertEquals(0, pager.getCurrentItem());
        for (int page = 1; page <= pages; page++) {
            tap(activity.findViewById(R.id.next_page));
            // Taps go past the last page once: with 3 pages the current page reads 1, 2 and then
            // stays at 2.
            assertEquals(Math.min(page, pages - 1), pager.getCurrentItem());
        }
        tap(activity.findViewById(R.id.pre_page));
        assertEquals(pages - 2, pager.getCurrentItem());
    }

    @Test
    public void wonLevelUnlocksTheNextOnOpenAndReopenedLists() {
        // This picker stays open while level 1 is played in another activity.
        LevelActivity open = open(0);
        assertTrue(isOpen(open, 0));
        assertTrue(!isOpen(open, 1));

        IdiomSolitaireActivityTest.solve(IdiomSolitaireActivityTest.open(1));
        waitForDialog("下一关").dismiss();
        assertEquals(1, SmartPref.getSPUtils().getInt("KEY_IS_LAST_LEVEL", 0));
        // The already open picker is expected to show level 2 as open without being reopened.
        assertTrue(isOpen(open, 1));
        assertTrue(!isOpen(open, 2));

        LevelActivity reopened = open(0);
        assertTrue(isOpen(reopened, 1));
        assertTrue(!isOpen(reopened, 2));

        // winning an earlier level again keeps the progress where it is
        SmartPref.put("KEY_IS_LAST_LEVEL", 3);
        IdiomSolitaireActivityTest.solve(IdiomSolitaireActivityTest.open(1));
        waitForDialog("下一关");
        assertEquals(3, SmartPref.getSPUtils().getInt("KEY_IS_LAST_LEVEL", 0));
        // The win leaves the stored 3 unchanged, and the open picker still shows position 2
        // locked, as it did before the win.
        assertTrue(!isOpen(open, 2));
    }
}
