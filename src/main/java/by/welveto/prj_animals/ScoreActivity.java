/*
 * Shows the stored total score on a full-screen page whose return button only finishes it, going
 * back to the screen that launched it. The value is read once in onCreate, so a total saved while
 * this screen is open appears only after it is reopened.
 */
package by.welveto.prj_animals;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class ScoreActivity extends Activity implements View.OnClickListener  {
    Typeface fontGOTHIC, fontLOGO;
    TextView tvSLabel, tvReturn, tvTotalScore, tvTSLabel;

    Button btnReturn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_score);

        fontGOTHIC = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC.ttf");
        fontLOGO = Typeface.createFromAsset(getAssets(), "fonts/GZ8IHaLH.otf");

        tvSLabel = (TextView) findViewById(R.id.tvSLabel);
        tvSLabel.setTypeface(fontGOTHIC);

        tvTSLabel = (TextView) findViewById(R.id.tvTSLabel);
        tvTSLabel.setTypeface(fontGOTHIC);
        tvTotalScore = (TextView) findViewById(R.id.tvTotalScore);
        tvTotalScore.setTypeface(fontGOTHIC);
        // The total is read straight from preferences, not passed in the intent, so this screen
        // works from the menu without any game having been played.
        tvTotalScore.setText(String.valueOf(loadTotalScore()));
        tvReturn = (TextView) findViewById(R.id.tvReturn);
        tvReturn.setTypeface(fontGOTHIC);

        btnReturn = (Button) findViewById(R.id.btnReturn);
        btnReturn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReturn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The key is repeated as a literal. It must stay equal to ResultActivity's SAVED_TOTAL_SCORE,
     * or this screen always shows 0.
     */
    protected int loadTotalScore(){
        final String SAVED_TOTAL_SCORE="saved_total_score";
        // Uses ResultActivity's file name constant, so both screens open the same preferences
        // file; with no saved value the screen shows 0.
        SharedPreferences sPref=getSharedPreferences(ResultActivity.APP_PREFERENCES,MODE_PRIVATE);
        return sPref.getInt(SAVED_TOTAL_SCORE,0);
    }
}
