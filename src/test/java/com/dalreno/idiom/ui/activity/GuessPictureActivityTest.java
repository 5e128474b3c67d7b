/*
 * Plays level 1 of GuessPictureActivity: once the picture has loaded, candidate characters are
 * tapped into four answer cubes, covering take-back, a tip, the answer dialog, the wrong-order
 * warning, victory and the saved progress. cubes and candidates are the adapters' live data, so
 * every assertion reads the state left by the tap before it. unused() finds candidates by
 * character and used flag, so a character can be found again after it has been taken back.
 */
package com.dalreno.idiom.ui.activity;

import static com.dalreno.idiom.ui.activity.IdiomSolitaireActivityTest.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.idiom.AppTestCase;
import com.dalreno.idiom.Common;
import com.dalreno.idiom.R;
import com.dalreno.idiom.data.game.gp.rtdata.UiCandidate;
import com.dalreno.idiom.data.game.gp.rtdata.UiGameCube;
import com.dalreno.idiom.pref.SmartPref;

import org.junit.Test;

import java.util.List;

public class GuessPictureActivityTest extends AppTestCase {

    /**
     * Returns the index of the first candidate that is not used and shows the word; the index is
     * an adapter position for tapItem. When none is free the test fails with an AssertionError
     * naming the word.
     */
    static int unused(List<UiCandidate> candidates, String word) {
        for (int i = 0; i < candidates.size(); i++) {
            if (!candidates.get(i).isUsed() && candidates.get(i).getWord().equals(word)) {
                return i;
            }
        }
        throw new AssertionError(word);
    }

    @Test
    public void playsLevelOneToVictory() {
        GuessPictureActivity activity = launch(GuessPictureActivity.class, Common.EXTRA_GAME_LEVEL, 1, R.id.recycler_view_candidate);
        ImageView picture = activity.findViewById(R.id.idiom_picture);
        // The picture is set after launch, so the test waits for its drawable before reading the
        // grids.
        waitUntil(() -> picture.getDrawable() != null);
        RecyclerView cubeGrid = activity.findViewById(R.id.recycler_view_game_cube);
        RecyclerView candidateGrid = activity.findViewById(R.id.recycler_view_candidate);
        List<UiGameCube> cubes = data(cubeGrid);
        List<UiCandidate> candidates = data(candidateGrid);
        assertEquals(4, cubes.size());
        assertEquals(20, candidates.size());

        // a wrong character fills the touched cube; touching the cube takes it back
        int wrong = unused(candidates, "龙");
        tapItem(candidateGrid, wrong);
        assertEquals("龙", cubes.get(0).getAnswerWord());
        // After a cube is filled the touch moves on to the next cube.
        assertTrue(cubes.get(1).isUserCurrTouch());
        // Tapping a filled cube empties it and marks its candidate unused again.
        tapItem(cubeGrid, 0);
        assertFalse(cubes.get(0).isAnswer());
        assertFalse(candidates.get(wrong).isUsed());

        // a tip fills the touched cube rightly
        tap(activity.findViewById(R.id.tips));
        // The tip goes into the first cube, which is expected to hold the touch again after the
        // take-back.
        assertEquals("画", cubes.get(0).getAnswerWord());

        // the answer: idiom, explanation and provenance
        tap(activity.findViewById(R.id.answer));
        AlertDialog answer = waitForDialog("知道了");
        String desc = ((TextView) answer.findViewById(android.R.id.message)).getText().toString();
        // The dialog message is expected to start with the explanation and to contain the source.
        assertTrue(desc, desc.startsWith("解释：画蛇时给蛇添上脚") && desc.contains("出处：《战国策·齐策二》"));
        // Dismissed so the victory check below cannot match this dialog.
        answer.dismiss();

        // the rest in a wrong order is warned of; taken back and refilled it wins
        tapItem(candidateGrid, unused(candidates, "足"));
        tapItem(candidateGrid, unused(candidates, "蛇"));
        tapItem(candidateGrid, unused(candidates, "添"));
        // Cubes 1 to 3 now hold 足, 蛇, 添; the warning appears once all four cubes are filled in a
        // wrong order.
        assertEquals("回答错误，请按顺序选择正确的成语", lastToastText());
        // Cubes 3, 2 and 1 are emptied, and cube 0 keeps the 画 from the tip; each freed candidate
        // can then be found by unused() again.
        for (int i = 3; i > 0; i--) {
            tapItem(cubeGrid, i);
        }
        for (String word : new String[]{"蛇", "添", "足"}) {
            tapItem(candidateGrid, unused(candidates, word));
        }
        for (UiGameCube cube : cubes) {
            assertTrue(cube.isCurrentIdiomRight());
        }
        assertNotNull(waitForDialog("下一关"));
        // Winning level 1 stores 1 under the guess-picture progress key.
        assertEquals(1, SmartPref.getSPUtils().getInt("KEY_GP_LAST_LEVEL", 0));
    }
}
