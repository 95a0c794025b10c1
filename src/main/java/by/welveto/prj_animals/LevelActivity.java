/*
 * Maps each of three buttons to a level number, 1 to 3, which GameActivity turns into the name of
 * its animal array; onClick only runs for buttons that onCreate registered with this listener.
 */
package by.welveto.prj_animals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Levels screen. Choosing a level starts GameActivity with its number and leaves this screen.
 */
public class LevelActivity extends Activity implements View.OnClickListener {
    Typeface fontGOTHIC;
    Button btnLevel1, btnLevel2, btnLevel3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        fontGOTHIC = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC.ttf");

        btnLevel1 = (Button) findViewById(R.id.btnLevel1);
        btnLevel1.setOnClickListener(this);
        btnLevel2 = (Button) findViewById(R.id.btnLevel2);
        btnLevel2.setOnClickListener(this);
        btnLevel3 = (Button) findViewById(R.id.btnLevel3);
        btnLevel3.setOnClickListener(this);

        btnLevel1.setTypeface(fontGOTHIC);
        btnLevel2.setTypeface(fontGOTHIC);
        btnLevel3.setTypeface(fontGOTHIC);
    }

    @Override
    public void onClick(View v) {
        int level;
        switch (v.getId()) {
            case R.id.btnLevel1:
                level = 1;
                break;
            case R.id.btnLevel2:
                level = 2;
                break;
            case R.id.btnLevel3:
                level = 3;
                break;
            // Returning keeps level definitely assigned below and starts no game for views other
            // than the three buttons.
            default:
                return;
        }
        Intent intGame = new Intent(this, GameActivity.class);
        intGame.putExtra("game_start_level", level);
        startActivity(intGame);
        // Finishing means Back from the game skips this screen, as the level test expects.
        finish();
    }
}
