package com.dalreno.idiom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.idiom.data.game.GameConfig;
import com.dalreno.idiom.pref.SmartPref;
import com.dalreno.idiom.utils.DBUtils;
import com.dalreno.idiom.utils.Utils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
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
        // The fast-click guard keeps its last click time in a static field. Without this reset, a
        // tap from an earlier test in the same sandbox could make this test's first tap count as a
        // double click.
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        // Static and raised by some tests (one sets it to 100). Resetting it here keeps level
        // counts from carrying over into later tests.
        GameConfig.DEBUG_MAX_LEVEL = 0;
        SmartPref.getSPUtils().clear();
        // The database file must be in the app's database folder before the DAO session below
        // opens it, so this order matters.
        DBUtils.copyDB2Local(RuntimeEnvironment.getApplication(), Config.IDIOM_DB_NAME, false, null);
        InitApp.initIdiomDataDaoSession();
    }

    /** Runs the main looper, letting background threads post to it, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // Ten seconds of wall-clock time. A condition that never holds fails with "timed out"
        // instead of hanging the run.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Moving the looper clock on runs posted and delayed messages. The short real sleep
            // gives background threads time to finish and post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs whatever the step that made the condition true posted after itself.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap as a player makes it: past the fast-click interval, then the UI settles. */
    public static void tap(View view) {
        // 600 ms of looper time puts this tap outside the fast-click guard, so it is not dropped
        // as a repeat of the previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // performClick returns false when no listener is set, so a view whose listener is not yet
        // wired fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Starts a screen with one int extra and waits until its content is built. */
    public static <T extends Activity> T launch(Class<T> cls, String extra, int value, int readyViewId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(extra, value);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        waitUntil(() -> activity.findViewById(readyViewId) != null);
        return activity;
    }

    /** The alert dialog shown last, once its positive button reads the given text. */
    public static AlertDialog waitForDialog(String positiveText) {
        // Waiting for the button text, and not just any dialog, skips an earlier dialog that is
        // still latest and one not yet fully built.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && positiveText.contentEquals(((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).getText()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The text of the toast shown last, whether plain or through utilcode's ToastUtils view. */
    public static String lastToastText() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // A plain text toast has no custom view, and its text is read from the shadow. ToastUtils
        // shows its text in a view under android.R.id.message.
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the row of the grid at the adapter position. */
    public static void tapItem(RecyclerView recyclerView, int position) {
        // Lets the grid lay out after the last change. findViewHolderForAdapterPosition returns
        // null for a position that is not laid out, and the tap would then fail with a
        // NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        tap(recyclerView.findViewHolderForAdapterPosition(position).itemView);
    }
}
