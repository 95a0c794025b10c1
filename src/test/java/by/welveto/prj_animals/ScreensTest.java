/*
 * Checks menu navigation and the score, settings and result screens, using shared helpers that
 * seed and read the app preferences and follow each started intent into a freshly built activity.
 * GameTest imports these helpers statically. The result tests build ResultActivity straight from
 * an intent with a fixed score and clock, so only the level and stored total vary.
 */
package by.welveto.prj_animals;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * commit writes at once, so a value stored here is there when the next activity is created.
     */
    static void store(String key, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(ResultActivity.APP_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    /**
     * -1 marks a missing key, so it cannot be mistaken for a stored 0.
     */
    static int stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(ResultActivity.APP_PREFERENCES, Context.MODE_PRIVATE).getInt(key, -1);
    }

    /** Checks that from started cls last and opens it as Android would. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        // Robolectric removes the intent from its queue, so successive calls see the started
        // screens in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building with the same intent hands its extras on, such as GameActivity's level number.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static StartActivity menu() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void menuOpensScoreAndSettingsOverItAndPlayLeavesIt() {
        StartActivity menu = menu();
        menu.btnScore.performClick();
        next(menu, ScoreActivity.class);
        menu.btnSetting.performClick();
        next(menu, SettingsActivity.class);
        assertFalse(menu.isFinishing());
        menu.btnPlay.performClick();
        next(menu, LevelActivity.class);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void scoreShowsStoredTotalAndReturnCloses() {
        store("saved_total_score", 450);
        StartActivity menu = menu();
        menu.btnScore.performClick();
        ScoreActivity score = next(menu, ScoreActivity.class).get();
        assertEquals("450", score.tvTotalScore.getText().toString());
        score.btnReturn.performClick();
        assertTrue(score.isFinishing());
    }

    @Test
    public void settingsShowsStoredVolumeAndStoresMovedBarOnClose() {
        store("saved_sound_volume", 7);
        StartActivity menu = menu();
        menu.btnSetting.performClick();
        ActivityController<SettingsActivity> settings = next(menu, SettingsActivity.class);
        assertEquals(7, settings.get().sbVolume.getProgress());
        settings.get().sbVolume.setProgress(4);
        settings.get().btnReturn.performClick();
        assertTrue(settings.get().isFinishing());
        // The stored value is checked only after destroy, so saving may happen as late as
        // onDestroy.
        settings.destroy();
        assertEquals(4, stored("saved_sound_volume"));
    }

    static ActivityController<ResultActivity> result(int level, int total) {
        store("saved_total_score", total);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("game_start_level", level).putExtra("game_score_level", 250).putExtra("game_clock_level", "01:05");
        return Robolectric.buildActivity(ResultActivity.class, intent).create();
    }

    static String lit(ResultActivity a) {
        String s = "";
        for (int i = 1; i <= 3; i++)
            s += a.arr_brain[i].getBackground() instanceof BitmapDrawable ? "1" : "0";
        return s;
    }

    @Test
    public void resultShowsTextsAndLightsBrainsOfItsLevel() {
        ResultActivity a = result(2, 950).get();
        assertEquals("250", a.tvScore.getText().toString());
        assertEquals("01:05", a.tvClock.getText().toString());
        assertEquals("950", a.tvResTotalScore.getText().toString());
        assertEquals("111", lit(a));
        // The pattern depends on level and total together: at level 2, 950 lights all three brains
        // and 450 only the first.
        assertEquals("100", lit(result(2, 450).get()));
        assertEquals("000", lit(result(3, 550).get()));
        // A negative total lights none and is shown with its sign.
        a = result(1, -100).get();
        assertEquals("000", lit(a));
        assertEquals("-100", a.tvResTotalScore.getText().toString());
    }

    @Test
    public void resultWaysOutGoAtOnceOrThroughTheLoadedAd() {
        for (boolean loaded : new boolean[] {false, true}) {
            for (int way = 0; way < 4; way++) {
                ActivityController<ResultActivity> c = result(1, 0);
                if (loaded)
                    shadowOf(Looper.getMainLooper()).idle();
                ResultActivity a = c.get();
                if (way == 3)
                    a.onBackPressed();
                else
                    new android.widget.Button[] {a.btnReturn, a.btnNext, a.btnMenu}[way].performClick();
                // Menu leads to StartActivity; the other two buttons and Back lead to
                // LevelActivity.
                next(a, way == 2 ? StartActivity.class : (Class) LevelActivity.class);
                assertTrue(a.isFinishing());
                // flagIntMenu is expected true only when the ad was loaded and Menu was tapped.
                assertEquals(loaded && way == 2, a.flagIntMenu);
            }
        }
    }
}
