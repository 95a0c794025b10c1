/*
 * Lets the player set a sound volume with a seek bar and stores it in the shared preferences file.
 * onCreate loads the stored value as a float in tenths and multiplies it back by 10 to position
 * the bar. The bar's position is written back only when the activity is destroyed, since the seek
 * bar callbacks do nothing.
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
import android.widget.SeekBar;
import android.widget.TextView;

public class SettingsActivity extends Activity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener {
    TextView tvOff,tvOn,tvReturn,tvSLabel;
    Button btnReturn;
    SeekBar sbVolume;
    Typeface fontGOTHIC, fontLOGO;
    SharedPreferences sPref;
    /**
     * This is equal to ResultActivity.APP_PREFERENCES, so the volume and the total score are kept
     * in the same file.
     */
    public final static String APP_PREFERENCES="00x0111ns_settings";
    final String SAVED_SOUND_VOLUME="saved_sound_volume";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);

        fontGOTHIC = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC.ttf");
        fontLOGO = Typeface.createFromAsset(getAssets(), "fonts/GZ8IHaLH.otf");

        tvSLabel = (TextView) findViewById(R.id.tvSLabel);
        tvSLabel.setTypeface(fontGOTHIC);
        tvOff = (TextView) findViewById(R.id.tvOff);
        tvOff.setTypeface(fontGOTHIC);
        tvOn = (TextView) findViewById(R.id.tvOn);
        tvOn.setTypeface(fontGOTHIC);
        tvReturn = (TextView) findViewById(R.id.tvReturn);
        tvReturn.setTypeface(fontGOTHIC);

        btnReturn = (Button) findViewById(R.id.btnReturn);
        btnReturn.setOnClickListener(this);

        sbVolume=(SeekBar)findViewById(R.id.sbVolume);
        sbVolume.setOnSeekBarChangeListener(this);
        // For example, a stored 7 loads as 0.7 and puts the bar back at 7; with nothing stored,
        // the default 1 puts the bar at 1, not 0.
        sbVolume.setProgress((int)(loadSoundVolume()*10));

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

    /*******Дополнительное событие для sbVolume*******/
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving by the return button or by back both end in destruction, so both paths save the
        // bar's current position here.
        saveSoundVolume();
    }

    protected void saveSoundVolume(){
        sPref=getSharedPreferences(APP_PREFERENCES,MODE_PRIVATE);
        SharedPreferences.Editor ed=sPref.edit();
        ed.putInt(SAVED_SOUND_VOLUME, sbVolume.getProgress());
        // commit writes synchronously before returning, so the value is stored by the time this
        // activity is gone.
        ed.commit();
    }

    protected float loadSoundVolume(){
        sPref=getSharedPreferences(APP_PREFERENCES,MODE_PRIVATE);
        // The raw bar position is stored as an int; dividing by 10 gives the float that onCreate
        // scales back.
        int volume=sPref.getInt(SAVED_SOUND_VOLUME,1);
        return (float)volume/10;
    }

}
