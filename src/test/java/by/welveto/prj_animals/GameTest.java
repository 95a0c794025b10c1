/*
 * Drives the real screens under Robolectric from the menu to a finished level, checking the level
 * number passed on, the score of a level with one wrong tap, the stored total, the result screen
 * and the tap sounds.
 */
package by.welveto.prj_animals;

import static by.welveto.prj_animals.ScreensTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Walks menu, then Play, then the levels screen, as a user would reach it.
     */
    static LevelActivity levels() {
        StartActivity menu = menu();
        menu.btnPlay.performClick();
        return next(menu, LevelActivity.class).get();
    }

    @Test
    public void levelButtonStartsGameWithItsNumber() {
        LevelActivity levels = levels();
        levels.btnLevel2.performClick();
        assertEquals(2, next(levels, GameActivity.class).get().game_start_level);
        assertTrue(levels.isFinishing());
    }

    @Test
    public void levelPlayScoresRoundsStoresTotalAndShowsResult() {
        // Stored before any activity is built, so GameActivity's onCreate reads volume 7 and
        // finishLevel adds to 100.
        store("saved_total_score", 100);
        store("saved_sound_volume", 7);
        LevelActivity levels = levels();
        levels.btnLevel2.performClick();
        GameActivity game = next(levels, GameActivity.class).get();
        List<String> animals = Arrays.asList(game.getResources().getStringArray(R.array.lvl_2_animals));
        for (int round = 0; round < 3; round++) {
            HashSet<String> shown = new HashSet<>();
            Button right = null, wrong = null;
            for (Button b : game.arr_animal) {
                shown.add(b.getText().toString());
                if (b.getText().toString().equals(game.tvTask.getText().toString()))
                    right = b;
                else
                    wrong = b;
            }
            // Three distinct names per round; with the task among them, exactly one button is
            // right and wrong is always set.
            assertEquals(3, shown.size());
            assertTrue(animals.containsAll(shown));
            if (round == 0) {
                wrong.performClick();
                assertEquals("-50", game.tvScore.getText().toString());
            }
            right.performClick();
        }
        ResultActivity result = next(game, ResultActivity.class).get();
        assertEquals(2, result.game_start_level);
        // -50 for the one wrong tap plus 3 × 100; the total 350 is the stored 100 plus 250.
        assertEquals(250, result.game_score_level);
        assertTrue(result.game_clock_level.matches("\\d\\d:\\d\\d"));
        assertEquals("350", result.tvResTotalScore.getText().toString());
        assertTrue(game.isFinishing());
        List<ShadowSoundPool.Playback> taps = shadowOf(game.soundPool).getResourcePlaybacks(R.raw.tap);
        // One wrong and three right taps; 7 / 10 as a float is exactly 0.7f, so a delta of 0
        // holds.
        assertEquals(4, taps.size());
        assertEquals(0.7f, taps.get(0).leftVolume, 0);
    }
}
