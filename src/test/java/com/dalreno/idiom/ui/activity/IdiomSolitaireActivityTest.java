/*
 * Plays level 1 of IdiomSolitaireActivity to victory and holds static helpers that other tests
 * reuse: open() launches a level, data() reads an adapter's live list, touched() finds the cube
 * that has the touch, candidate() picks a free candidate, and solve() fills cells until none is
 * left. solve() relies on the activity moving the touch to another open cell after each right fill
 * and clearing it when none is left; otherwise its loop never ends. The test covers picking a
 * cell, the answer dialog, a wrong fill and its take-back, a tip, victory, the tips toast
 * afterwards and the start of level 2.
 */
package com.dalreno.idiom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.idiom.AppTestCase;
import com.dalreno.idiom.Common;
import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.is.GameEngine;
import com.dalreno.idiom.data.game.is.rtdata.UiCandidate;
import com.dalreno.idiom.data.game.is.rtdata.UiGameCube;
import com.dalreno.idiom.pref.SmartPref;
import com.dalreno.idiom.utils.recyclerview.CommonAdapter;

import org.junit.Test;

import java.util.List;

public class IdiomSolitaireActivityTest extends AppTestCase {

    static IdiomSolitaireActivity open(int level) {
        // The candidate grid marks the level as built; launch waits until that view exists.
        return launch(IdiomSolitaireActivity.class, Common.EXTRA_GAME_LEVEL, level, R.id.recycler_view_candidate);
    }

    /**
     * Unchecked cast: the caller chooses T, and a wrong T shows up only as a ClassCastException
     * when an element is used.
     */
    static <T> List<T> data(RecyclerView recyclerView) {
        return ((CommonAdapter<T>) recyclerView.getAdapter()).getData();
    }

    /**
     * Returns the first cube that has the current touch, or null when none does; solve() stops on
     * null.
     */
    static UiGameCube touched(List<UiGameCube> cubes) {
        for (UiGameCube cube : cubes) {
            if (cube.isUserCurrTouch()) {
                return cube;
            }
        }
        return null;
    }

    /** The first unused candidate whose word is (or, with right false, is not) the given one. */
    static int candidate(List<UiCandidate> candidates, String word, boolean right) {
        for (int i = 0; i < candidates.size(); i++) {
            if (!candidates.get(i).isUsed() && candidates.get(i).getWord().equals(word) == right) {
                return i;
            }
        }
        throw new AssertionError("no candidate for " + word);
    }

    /** Fills every open cube with its right candidate, as a player would. */
    static void solve(IdiomSolitaireActivity activity) {
        RecyclerView cubeGrid = activity.findViewById(R.id.recycler_view_game_cube);
        RecyclerView candidateGrid = activity.findViewById(R.id.recycler_view_candidate);
        List<UiGameCube> cubes = data(cubeGrid);
        List<UiCandidate> candidates = data(candidateGrid);
        // Evaluated afresh on each pass, because every right fill moves the touch to another cube.
        while (touched(cubes) != null) {
            tapItem(candidateGrid, candidate(candidates, touched(cubes).getWord(), true));
        }
    }

    @Test
    public void playsLevelOneToVictory() {
        IdiomSolitaireActivity activity = open(1);
        assertEquals("成语接龙 第1关", ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());
        RecyclerView cubeGrid = activity.findViewById(R.id.recycler_view_game_cube);
        RecyclerView candidateGrid = activity.findViewById(R.id.recycler_view_candidate);
        List<UiGameCube> cubes = data(cubeGrid);
        List<UiCandidate> candidates = data(candidateGrid);

        // touch another answer cell, then show the answer through it
        UiGameCube target = null;
        // Keeps the last answer cube that does not already have the touch, so tapping it really
        // moves the touch; a level with no such cube would leave target null.
        for (UiGameCube cube : cubes) {
            if (cube.getType() == GameEngine.TYPE_ANSWER && !cube.isUserCurrTouch()) {
                target = cube;
            }
        }
        tapItem(cubeGrid, cubes.indexOf(target));
        assertTrue(target.isUserCurrTouch());
        tap(activity.findViewById(R.id.answer));
        // The dialog shows the idiom for the touched cell, which on level 1 is expected to contain
        // 成千上万.
        String answer = ((TextView) waitForDialog("知道了").findViewById(android.R.id.message)).getText().toString();
        assertTrue(answer, answer.contains("成千上万"));
        // Still the latest showing dialog, so waitForDialog returns the same one at once.
        waitForDialog("知道了").dismiss();

        // a wrong candidate fills the cell but not rightly; touching the cell gives it back
        int wrong = candidate(candidates, target.getWord(), false);
        tapItem(candidateGrid, wrong);
        // isAnswer means the cell holds a candidate, and isAnsweredRight means that candidate
        // matches the cell's word.
        assertTrue(target.isAnswer());
        assertFalse(target.isAnsweredRight());
        assertTrue(candidates.get(wrong).isUsed());
        // Tapping the filled cell empties it and frees the candidate it held.
        tapItem(cubeGrid, cubes.indexOf(target));
        assertFalse(target.isAnswer());
        assertFalse(candidates.get(wrong).isUsed());

        // a tip fills the touched cell rightly
        tap(activity.findViewById(R.id.tips));
        assertTrue(target.isAnsweredRight());

        solve(activity);
        for (UiGameCube cube : cubes) {
            // Every cube except placeholders must end as part of a right idiom.
            assertEquals(cube.getType() != GameEngine.TYPE_PLACEHOLDER, cube.isCurrentIdiomRight());
        }
        AlertDialog victory = waitForDialog("下一关");
        assertEquals(1, SmartPref.getSPUtils().getInt("KEY_IS_LAST_LEVEL", 0));

        // nothing left to fill: no tips, no answer
        tap(activity.findViewById(R.id.tips));
        // After victory no cell has the touch, so the tips button only shows this toast.
        assertEquals("请先选择一个待填的格子", lastToastText());

        // The next-level button starts the same activity for level 2 and finishes this one.
        tap(victory.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IdiomSolitaireActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(Common.EXTRA_GAME_LEVEL, 0));
        assertTrue(activity.isFinishing());
    }
}
