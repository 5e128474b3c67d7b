/*
 * Plays level 1 of ChooseIdiomActivity to victory by tapping cubes, then checks the finished-idiom
 * list, the answer button and the saved progress. choose() taps one free cube per character
 * through AppTestCase.tapItem, so each tap falls past the fast-click interval. cubes and the
 * finished list are the adapters' live data, taken once through IdiomSolitaireActivityTest.data
 * and re-read after every tap, so each assertion sees the activity's state at that moment.
 */
package com.dalreno.idiom.ui.activity;

import static com.dalreno.idiom.ui.activity.IdiomSolitaireActivityTest.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.idiom.AppTestCase;
import com.dalreno.idiom.Common;
import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.ci.rtdata.UiFinishCube;
import com.dalreno.idiom.data.game.ci.rtdata.UiGameCube;
import com.dalreno.idiom.pref.SmartPref;

import org.junit.Test;

import java.util.List;

public class ChooseIdiomActivityTest extends AppTestCase {

    /**
     * Set by the test before choose() is called; choose() reads both fields.
     */
    private RecyclerView cubeGrid;
    private List<UiGameCube> cubes;

    /** Taps, in order, a cube of each character of the word that is not yet solved. */
    private void choose(String word) {
        for (char c : word.toCharArray()) {
            for (int i = 0; i < cubes.size(); i++) {
                UiGameCube cube = cubes.get(i);
                // Skipping solved and already touched cubes lets a repeated character pick a
                // different cube each time; a character with no free cube is passed over without a
                // tap.
                if (String.valueOf(c).equals(cube.getWord()) && !cube.isCurrentIdiomRight() && !cube.isUserTouched()) {
                    tapItem(cubeGrid, i);
                    break;
                }
            }
        }
    }

    @Test
    public void playsLevelOneToVictory() {
        ChooseIdiomActivity activity = launch(ChooseIdiomActivity.class, Common.EXTRA_GAME_LEVEL, 1, R.id.recycler_view_finish_cube);
        // The tips button is expected to be hidden in this game.
        assertEquals(View.GONE, activity.findViewById(R.id.tips).getVisibility());
        cubeGrid = activity.findViewById(R.id.recycler_view_game_cube);
        RecyclerView finishGrid = activity.findViewById(R.id.recycler_view_finish_cube);
        cubes = data(cubeGrid);
        List<UiFinishCube> finished = data(finishGrid);

        // four characters out of order: warned and cleared
        choose("长天地久");
        // The four characters of 地久天长 in the wrong order: after the fourth tap the selection is
        // rejected with this toast, and every cube is expected to lose both its touched and its
        // solved flag.
        assertEquals("回答错误，请按顺序选择正确的成语", lastToastText());
        for (UiGameCube cube : cubes) {
            assertFalse(cube.isUserTouched() || cube.isCurrentIdiomRight());
        }

        // a right idiom (or its listed alternate) goes to the finished list
        choose("画龙点睛");
        choose("地久天长");
        // The finished list is not kept in solving order: 地久天长, chosen second, is expected at
        // index 0.
        assertEquals("地久天长", finished.get(0).getIdiom());
        assertEquals("画龙点睛", finished.get(1).getIdiom());

        // tapping a finished idiom gives its cubes back
        tapItem(finishGrid, 1);
        // Tapping the finished 画龙点睛 removes it from the list and frees its cubes, so its 龙 cube
        // reads as not solved again.
        assertEquals(1, finished.size());
        for (UiGameCube cube : cubes) {
            if ("龙".equals(cube.getWord())) {
                assertFalse(cube.isCurrentIdiomRight());
            }
        }
        choose("画龙点睛");
        // Three idioms are now solved, leaving one for the answer button to reveal.
        choose("守株待兔");

        // the shown answer is revealed cube by cube, then submitted
        tap(activity.findViewById(R.id.answer));
        // The reveal fills cubes over time, so the looper is driven until the fourth idiom
        // arrives; the revealed 亡羊补牢 is expected at index 0.
        waitUntil(() -> finished.size() == 4);
        assertEquals("亡羊补牢", finished.get(0).getIdiom());
        for (UiGameCube cube : cubes) {
            // A cube with no word must read as not solved; every cube that has a word must read as
            // solved.
            assertEquals(cube.getWord() != null, cube.isCurrentIdiomRight());
        }
        waitForDialog("下一关");
        assertEquals(1, SmartPref.getSPUtils().getInt("KEY_CI_LAST_LEVEL", 0));
    }
}
