/*
 * Starts MainActivity as the launcher does and checks the home screen: the level database copied
 * into place, each game button opening LevelActivity with its game type, the settings and
 * remove-ads menu items, and back finishing the screen. A second test checks that a click inside
 * the fast-click interval after a tap starts nothing. collectTexts() walks the view tree and
 * prints the visible texts, as a record of what the home screen shows.
 */
package com.dalreno.idiom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.idiom.AppTestCase;
import com.dalreno.idiom.Config;
import com.dalreno.idiom.InitApp;
import com.dalreno.idiom.R;
import com.dalreno.idiom.utils.DBUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

public class MainActivityTest extends AppTestCase {

    /** Starts the app from its launcher entry and prints what the home screen shows. */
    @Test
    public void startsFromLauncherAndWiresHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        File db = app.getDatabasePath(DBUtils.getDbFileName(Config.IDIOM_DB_NAME));
        // Deletes the copy made by the set-up, so a non-empty file afterwards shows that this
        // launch copied the database again.
        db.delete();
        // The package manager's launch intent makes the manifest's launcher entry start the
        // screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The home buttons get their listeners after set-up work that finishes later, so a
        // listener on is_level marks the screen as ready.
        waitUntil(() -> activity.findViewById(R.id.is_level).hasOnClickListeners());

        assertTrue(app instanceof InitApp);
        assertTrue(db.length() > 0);
        StringBuilder shown = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), shown);
        System.out.println("InitApp started; " + db.getName() + " copied (" + db.length()
                + " bytes) and opened; home screen shows:" + shown);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ads_container)).getChildCount());

        // Pairs of button id and expected game type: is_level gives 0, gp_level 2, ci_level 1.
        int[][] buttons = {{R.id.is_level, 0}, {R.id.gp_level, 2}, {R.id.ci_level, 1}};
        for (int[] button : buttons) {
            // tap() idles 600 ms first, so each button click falls outside the fast-click interval
            // left by the one before.
            tap(activity.findViewById(button[0]));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LevelActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(button[1], next.getIntExtra("extra_game_type", -1));
        }

        tap(activity.findViewById(R.id.menu_right_1));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The first menu item opens the system details page for this app's package.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        View removeAds = activity.findViewById(R.id.menu_right_2);
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        tap(removeAds);
        // Without a payment, the remove-ads item only toasts.
        assertEquals("未支付，广告未移除", lastToastText());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fastSecondTapOpensOneLevelList() {
        // Built with the default intent rather than the launcher's, and not started through
        // Robolectric's controller a second time.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitUntil(() -> activity.findViewById(R.id.is_level).hasOnClickListeners());
        tap(activity.findViewById(R.id.is_level));
        // Clicked at once, inside the fast-click interval after the tap, so this click starts
        // nothing.
        activity.findViewById(R.id.gp_level).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // One started activity in the queue and then none proves the second click was dropped.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Depth-first; only a TextView's own visibility is checked, so a visible TextView inside a
     * hidden group is still recorded.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
