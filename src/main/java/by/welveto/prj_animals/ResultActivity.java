/*
 * Shows the outcome of a finished level and sends the player onward, with an interstitial ad in
 * between when one has loaded. onCreate reads the level number, level score and clock text from
 * the launching intent, styles the views, and calls setResultsNSource, which reads the saved total
 * score and lights up to three brain icons. Every exit (back, return, menu, next) makes the same
 * check: if the ad is loaded it is shown and onAdClosed does the navigation, otherwise the target
 * starts at once and this screen finishes. flagIntMenu is the only state that carries the player's
 * choice from a click to onAdClosed.
 */
package by.welveto.prj_animals;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ResultActivity extends Activity implements View.OnClickListener {
    SharedPreferences sPref;
    /**
     * SettingsActivity declares an equal literal, so the total score and the sound volume live in
     * one preferences file, and ScoreActivity reads this constant directly.
     */
    public final static String APP_PREFERENCES = "00x0111ns_settings";
    final String SAVED_TOTAL_SCORE = "saved_total_score";

    Typeface fontGOTHIC, fontLOGO;
    TextView tvLogo, tvSLabel, tvScore, tvClock;
    TextView imgLevel;
    TextView tvResults, tvResClock, tvResSLabel, tvResScore, tvResTSLabel, tvResTotalScore;
    TextView imgBrain1, imgBrain2, imgBrain3;
    TextView tvMenu, tvReturn;
    /**
     * The array has four slots but only indexes 1 to 3 are filled, so the loop in
     * setResultsNSource can use the brain number itself as the index.
     */
    TextView[] arr_brain = new TextView[4];
    Button btnReturn, btnMenu, btnNext;
    Intent intMenu, intLevel;

    int game_start_level, game_score_level;
    String game_clock_level;

    /**
     * Only the menu button sets this, just before showing the ad. Back, return and next leave it
     * false, so after the ad they all lead to the level screen.
     */
    boolean flagIntMenu = false;
    private InterstitialAd interstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Create the interstitial.
        interstitial = new InterstitialAd(ResultActivity.this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        // The ad is requested once, when the screen is created. Clicks show it only if isLoaded is
        // already true, so a slow load means navigating without an ad.
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // When the ad was shown, navigation is deferred to this callback, and both
                // branches finish this screen so it does not stay on the back stack.
                if (flagIntMenu) {
                    startActivity(intMenu);
                    finish();
                } else {
                    startActivity(intLevel);
                    finish();
                }
            }
        });
        fontGOTHIC = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC.ttf");
        fontLOGO = Typeface.createFromAsset(getAssets(), "fonts/GZ8IHaLH.otf");

        tvLogo = (TextView) findViewById(R.id.tvLogo);
        tvLogo.setTypeface(fontLOGO);

        tvSLabel = (TextView) findViewById(R.id.tvSLabel);
        tvSLabel.setTypeface(fontGOTHIC);
        tvScore = (TextView) findViewById(R.id.tvScore);
        tvScore.setTypeface(fontGOTHIC);
        tvClock = (TextView) findViewById(R.id.tvClock);
        tvClock.setTypeface(fontGOTHIC);
        imgLevel = (TextView) findViewById(R.id.imgLevel);

        tvMenu = (TextView) findViewById(R.id.tvMenu);
        tvMenu.setTypeface(fontGOTHIC);
        tvReturn = (TextView) findViewById(R.id.tvReturn);
        tvReturn.setTypeface(fontGOTHIC);

        tvResults = (TextView) findViewById(R.id.tvResults);
        tvResults.setTypeface(fontGOTHIC);
        tvResClock = (TextView) findViewById(R.id.tvResClock);
        tvResClock.setTypeface(fontGOTHIC);
        tvResSLabel = (TextView) findViewById(R.id.tvResSLabel);
        tvResSLabel.setTypeface(fontGOTHIC);
        tvResScore = (TextView) findViewById(R.id.tvResScore);
        tvResScore.setTypeface(fontGOTHIC);
        tvResTSLabel = (TextView) findViewById(R.id.tvResTSLabel);
        tvResTSLabel.setTypeface(fontGOTHIC);
        tvResTotalScore = (TextView) findViewById(R.id.tvResTotalScore);
        tvResTotalScore.setTypeface(fontGOTHIC);
        imgBrain1 = (TextView) findViewById(R.id.imgBrain1);
        imgBrain2 = (TextView) findViewById(R.id.imgBrain2);
        imgBrain3 = (TextView) findViewById(R.id.imgBrain3);

        arr_brain[1] = imgBrain1;
        arr_brain[2] = imgBrain2;
        arr_brain[3] = imgBrain3;

        btnReturn = (Button) findViewById(R.id.btnReturn);
        btnReturn.setOnClickListener(this);
        btnMenu = (Button) findViewById(R.id.btnMenu);
        btnMenu.setOnClickListener(this);
        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        Intent intResult = getIntent();
        // Missing extras fall back to 0 for the numbers and null for the clock text.
        game_start_level = intResult.getIntExtra("game_start_level", 0);
        game_score_level = intResult.getIntExtra("game_score_level", 0);
        game_clock_level = intResult.getStringExtra("game_clock_level");

        // Builds a drawable name from the level number; for example, level 4 looks up lvl_4_img.
        imgLevel.setBackgroundResource(getResources().getIdentifier("lvl_" + game_start_level + "_img", "drawable", getPackageName()));
        tvScore.setText(String.valueOf(game_score_level));
        tvClock.setText(game_clock_level);

        setResultsNSource();

        intMenu = new Intent(this, StartActivity.class);
        intLevel = new Intent(this, LevelActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the return and next buttons: the ad first if ready, then the level
        // screen.
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            startActivity(intLevel);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReturn:
                if (interstitial.isLoaded()) {
                    interstitial.show();

                } else {
                    startActivity(intLevel);
                    finish();
                }
                break;
            case R.id.btnMenu:
                if (interstitial.isLoaded()) {
                    // The flag must be set before show so that onAdClosed picks the start screen.
                    flagIntMenu = true;
                    interstitial.show();
                } else {
                    startActivity(intMenu);
                    finish();
                }
                break;
            case R.id.btnNext:
                if (interstitial.isLoaded()) {
                    interstitial.show();

                } else {
                    startActivity(intLevel);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0 when no total has been stored yet; the key must match the literal in
     * ScoreActivity.
     */
    protected int loadTotalScore() {
        sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        return sPref.getInt(SAVED_TOTAL_SCORE, 0);
    }

    protected void setResultsNSource() {
        int total = loadTotalScore();
        int lvl = game_start_level;
        // A negative total lights no brains but is still shown in tvResTotalScore below.
        if (total >= 0) {
            // one brain per 100 points, three brains per level
            int brain = total / 100;
            // This subtracts the brains earned by earlier levels. For example, total 450 at level
            // 2 gives brain 4, minus 3, so 1 brain is lit; total 350 gives 0, so none is lit.
            if ((brain - (lvl - 1) * 3) > 0) {
                int brain_level = brain - (lvl - 1) * 3;
                // The count is capped at the three icons; total 750 at level 2 gives 4, reduced to
                // 3.
                if (brain_level > 3)
                    brain_level = 3;
                for (int i = 1; i < brain_level + 1; i++) {
                    arr_brain[i].setBackgroundResource(getResources().getIdentifier("result_img_brain_act", "drawable", getPackageName()));
                }
            }
        }
        tvResClock.setText(game_clock_level);
        tvResScore.setText(String.valueOf(game_score_level));
        tvResTotalScore.setText(String.valueOf(total));

    }

}
