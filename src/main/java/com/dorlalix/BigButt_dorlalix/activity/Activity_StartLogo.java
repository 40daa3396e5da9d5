/*
 * Splash screen that flashes the logo and, 6 seconds after each resume, moves on. While
 * Get_tutorShow is true it first stores a language matching the device locale. It then either
 * requests an interstitial through App or calls openNextScreen directly. Pausing cancels the
 * pending move, so leaving before the delay ends prevents navigation.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.App;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

import java.util.Locale;

public class Activity_StartLogo extends AppCompatActivity {

    private cls_Prefs pr;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_logo);
        final ImageView img_logo = findViewById(R.id.img_logo_text_two);
        YoYo.with(Techniques.Flash)
                .delay(400)
                .playOn(img_logo);


        pr = new cls_Prefs(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts Go_class to run 6000 ms later; onPause takes it back.
        handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Go_class();

            }
        }, 6000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }


    private void Go_class() {

         get_Lan();

        if (App.loads_ads_mInterstitialAd(this)) {
            App.ADGoolge(this, "logo", App.typeAdGoogle.Interstitial);

        } else {

            openNextScreen();
        }
    }

    /**
     * Finishes the splash before starting the next screen: the height/weight setup while
     * Get_tutorShow is true, the main screen otherwise.
     */
    public void openNextScreen() {

        finish();
        Intent intent;
        if (pr.Get_tutorShow()) {
            intent = new Intent(this, Activity_GetHeight_Weight.class);
        } else {

            intent = new Intent(this, Activity_Main.class);
        }
        startActivity(intent);
    }

    private void get_Lan() {
        if (pr.Get_tutorShow()) {


            String lan = Locale.getDefault().getLanguage();
            // Scans Const.codes for the device language; a match stores that code and its index,
            // and reaching the last entry without a match stores "en" at index 0.
            for (int i = 0; i < Const.codes.length; i++) {
                if (Const.codes[i].equals(lan)) {
                    pr.Set_Lan(lan);
                    pr.Set_indexLang(i);
                    Log.d("kkkkkkk_00", "1");
                    break;

                } else {
                    if (i >= Const.codes.length - 1) {
                        pr.Set_Lan("en");
                        pr.Set_indexLang(0);
                        Log.d("kkkkkkk_00", "2");

                    }
                }

            }

            // Runs after the language is stored, so pr holds the final choice when it is passed
            // in.
            Const.RTL_SET(pr);


        }
    }
}
