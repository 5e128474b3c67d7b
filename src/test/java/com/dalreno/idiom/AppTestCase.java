package com.dalreno.idiom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.pref.SmartPref;
import com.dalreno.idiom.utils.DBUtils;
import com.dalreno.idiom.utils.Utils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up for the tests: the level database opened as MainActivity opens it, progress and
 * the fast-click clock cleared (both are static and outlive a test in one sandbox).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void openLevelDatabase() {
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        GameConfig.DEBUG_MAX_LEVEL = 0;
        SmartPref.getSPUtils().clear();
        DBUtils.copyDB2Local(RuntimeEnvironment.getApplication(), Config.IDIOM_DB_NAME, false, null);
        InitApp.initIdiomDataDaoSession();
    }

    /** Runs the main looper, letting background threads post to it, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap as a player makes it: past the fast-click interval, then the UI settles. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Taps the row of the grid at the adapter position. */
    public static void tapItem(RecyclerView recyclerView, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        tap(recyclerView.findViewHolderForAdapterPosition(position).itemView);
    }
}
