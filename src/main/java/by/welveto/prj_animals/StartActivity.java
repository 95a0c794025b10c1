/*
 * Main menu that opens the level, score and settings screens. Play finishes the menu so it leaves
 * the back stack, and ResultActivity returns to it by starting a new instance. The score and
 * settings screens stack on top of the menu and return to it by finishing.
 */
package by.welveto.prj_animals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class StartActivity extends Activity implements View.OnClickListener {

    Typeface fontGOTHIC, fontLOGO;
    TextView tvLogo;
    Button btnPlay,btnScore,btnSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        fontGOTHIC = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC.ttf");
        fontLOGO = Typeface.createFromAsset(getAssets(), "fonts/GZ8IHaLH.otf");

        tvLogo=(TextView)findViewById(R.id.tvLogo);
        tvLogo.setTypeface(fontLOGO);

        btnPlay=(Button)findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(this);
        btnScore=(Button)findViewById(R.id.btnScore);
        btnScore.setOnClickListener(this);
        btnSetting=(Button)findViewById(R.id.btnSetting);
        btnSetting.setOnClickListener(this);

        btnPlay.setTypeface(fontGOTHIC);
        btnScore.setTypeface(fontGOTHIC);
        btnSetting.setTypeface(fontGOTHIC);
    }

    @Override
    public void onClick(View v) {
        Intent intLevel, intScore, intSetting;
        switch (v.getId()) {
            case R.id.btnPlay:
                intLevel=new Intent(this, LevelActivity.class);
                startActivity(intLevel);
                // Finishing removes the menu from the back stack, so it must be started again to
                // be seen.
                finish();
                break;
            case R.id.btnScore:
                intScore=new Intent(this, ScoreActivity.class);
                startActivity(intScore);
                // The menu stays underneath here, which the score and settings return buttons rely
                // on when they only call finish.
                break;
            case R.id.btnSetting:
                intSetting=new Intent(this, SettingsActivity.class);
                startActivity(intSetting);
                break;
            default:
                break;
        }
    }
}
