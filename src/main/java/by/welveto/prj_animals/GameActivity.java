/*
 * Runs one level: onCreate sets up views, tap sound and the level's names before the first
 * newRound, and from then on onClick drives play, calling newRound after each right tap and
 * finishLevel after the third. Score, right-answer count and start time live in fields for this
 * one level; finishLevel turns them into the stored total and the extras for ResultActivity.
 */
package by.welveto.prj_animals;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Level play. Each round shows three different animals of the level and names one of them. The
 * named one gives +100 and a new round, another one -50. After the third right answer the level
 * score is added to the stored total and ResultActivity is shown.
 */
public class GameActivity extends Activity implements View.OnClickListener {
    SharedPreferences sPref;
    final String SAVED_TOTAL_SCORE = "saved_total_score";
    final String SAVED_SOUND_VOLUME = "saved_sound_volume";

    Typeface fontGOTHIC;
    TextView tvScore, tvTask;
    Button[] arr_animal = new Button[3];
    String[] animals;
    SoundPool soundPool;
    int soundTap;
    float volume;
    long startTime;
    Random random = new Random();

    int game_start_level, game_score_level, right_answers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        fontGOTHIC = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC.ttf");

        tvScore = (TextView) findViewById(R.id.tvScore);
        tvScore.setTypeface(fontGOTHIC);
        tvTask = (TextView) findViewById(R.id.tvTask);
        tvTask.setTypeface(fontGOTHIC);
        arr_animal[0] = (Button) findViewById(R.id.btnAnimal1);
        arr_animal[1] = (Button) findViewById(R.id.btnAnimal2);
        arr_animal[2] = (Button) findViewById(R.id.btnAnimal3);
        for (Button btn : arr_animal) {
            btn.setOnClickListener(this);
            btn.setTypeface(fontGOTHIC);
        }

        game_start_level = getIntent().getIntExtra("game_start_level", 1);
        // Picks the array by name, so level 2 reads lvl_2_animals; a level without such an array
        // makes getStringArray throw here.
        animals = getResources().getStringArray(getResources().getIdentifier("lvl_" + game_start_level + "_animals", "array", getPackageName()));

        sPref = getSharedPreferences(ResultActivity.APP_PREFERENCES, MODE_PRIVATE);
        // Read as SettingsActivity.loadSoundVolume reads it: the stored progress / 10, default 1.
        volume = (float) sPref.getInt(SAVED_SOUND_VOLUME, 1) / 10;
        // Only one tap sound plays at a time; load is asynchronous, so a tap before it ends may
        // stay silent.
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        soundTap = soundPool.load(this, R.raw.tap, 1);

        startTime = SystemClock.elapsedRealtime();
        newRound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAnimal1:
            case R.id.btnAnimal2:
            case R.id.btnAnimal3:
                soundPool.play(soundTap, volume, volume, 1, 0, 1f);
                // The task is always one of the three shown names, so exactly one button matches
                // as long as the level's names all differ.
                if (((Button) v).getText().toString().equals(tvTask.getText().toString())) {
                    game_score_level += 100;
                    right_answers++;
                    // newRound refreshes the score text, and after the third right tap it is not
                    // refreshed. Example: one wrong then three right taps give -50 + 300 = 250.
                    if (right_answers == 3)
                        finishLevel();
                    else
                        newRound();
                } else {
                    game_score_level -= 50;
                    tvScore.setText(String.valueOf(game_score_level));
                }
                break;
            default:
                break;
        }
    }

    /** Three different animals of the level, at random, and one of them to find. */
    protected void newRound() {
        // Shuffles a copy; Arrays.asList alone is backed by animals and would reorder it.
        List<String> list = new ArrayList<>(Arrays.asList(animals));
        Collections.shuffle(list, random);
        for (int i = 0; i < arr_animal.length; i++)
            arr_animal[i].setText(list.get(i));
        // Drawn from the three shown indexes; the same name may be the task in two rounds running.
        tvTask.setText(list.get(random.nextInt(arr_animal.length)));
        tvScore.setText(String.valueOf(game_score_level));
    }

    protected void finishLevel() {
        // Truncated whole seconds: 65 s becomes 01:05 below, and 6000 s becomes 100:00 since %02d
        // only pads.
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(SAVED_TOTAL_SCORE, sPref.getInt(SAVED_TOTAL_SCORE, 0) + game_score_level);
        // commit is synchronous, so the new total is stored before ResultActivity reads it.
        ed.commit();

        Intent intResult = new Intent(this, ResultActivity.class);
        intResult.putExtra("game_start_level", game_start_level);
        intResult.putExtra("game_score_level", game_score_level);
        intResult.putExtra("game_clock_level", String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        startActivity(intResult);
        // Back from the result cannot return to this finished level.
        finish();
    }
}
