/*
 * End-of-day summary for a workout plan. It shows the day, total time and motion count passed in
 * the intent, plus the day's calories from cls_Prefs. When every non-rest day of the 30-day plan
 * of the given type stands at 100 percent, it resets that plan's progress, steps and calories. It
 * also holds a BMI calculator whose height, weight, value and verdict are saved to cls_Prefs and
 * prefilled on the next visit, and a link to the reminder screen. Leaving by back or by the
 * reminder link calls the shared refTwo callback first.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.App;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.dorlalix.BigButt_dorlalix.modle.cls_registerBroadCast;
import com.dorlalix.BigButt_dorlalix.modle.reffragments;
import com.dorlalix.BigButt_dorlalix.reminder.Activity_remember;

import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_end_exercise extends AppCompatActivity implements View.OnClickListener {

    private TextView txt_title_end, txt_result_bmi_number, txt_result_Bmi, txt_timeAll, txt_day, txt_Kcal, txt_ExerCise;
    private EditText edt_weight, edt_height;
    private cls_registerBroadCast clsReciver;
    /**
     * Public and static, so one callback is shared by every instance; when non-null, reffragment()
     * runs before the screen is left by back or by the reminder link.
     */
    public static reffragments refTwo;
    private Button btn_Bmi;
    private LinearLayout lin_remember;
    /**
     * Plan type from the intent; it keys every progress, steps and calorie lookup, so the reset
     * below touches only this plan.
     */
    private String type;
    private cls_Prefs pr = null;


    @Override
    protected void attachBaseContext(Context newBase) {

        if (Const.RightApp) {

            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/OpenSans-Light.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }
        if (pr == null) pr = new cls_Prefs(newBase);
        Const.setLocale(newBase, pr.Get_Lan());
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flexible_space_end);
        initViews();

        int Day = 0;
        String timeAll = "00:00";
        long MotionAll = 0;


        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            timeAll = extras.getString("timeAll");
            Day = extras.getInt("Day");
            // The count arrives as an int extra and is widened to long.
            MotionAll = extras.getInt("AllMotion");
            type = extras.getString("type");
        }
        if (pr == null) pr = new cls_Prefs(this);
        // Get_Cal returns text, which is parsed and shown with two decimals in US format so the
        // separator is a dot; for example, "123.456" becomes "123.46".
        txt_Kcal.setText(String.format(Locale.US, "%.2f", Double.parseDouble(pr.Get_Cal(Day, type))));
        // Runs after type is read from the extras, since the check reads progress for that type.
        if (ChecksAllStepsEnds()) {

            YoYo.with(Techniques.Flash)
                    .playOn(txt_title_end);


            // whole plan finished: reset progress, steps and calories
            for (int stp = 1; stp <= 30; stp++) {
                // For each day from 1 to 30 the progress and step counters return to 0, and the
                // inner loop sets calories for days 1 to 30 to 0.0.
                pr.Set_ProgressAll(stp, type, 0);
                pr.Set_Steps(stp, type, 0);
                Log.d("kkkk_Step_", stp + "");
                for (int i = 1; i <= 30; i++) {
                    pr.Set_Cal(0.0, i, type);

                }

            }

        }
        txt_day.setText("Day : " + Day);
        txt_timeAll.setText(timeAll);
        txt_ExerCise.setText(MotionAll + "");


    }

    private boolean ChecksAllStepsEnds() {
        // Days that are multiples of 4 (4, 8, …, 28) are skipped, so the remaining 23 days must
        // each be exactly 100; any other value returns false.
        for (int i = 1; i <= 30; i++) {
            if (i % 4 != 0) {
                if (100 != pr.Get_ProgressAll(i, type)) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Requests an interstitial first and a banner last, binding the views in between.
     */
    void initViews() {
        App.ADGoolge(this, null, App.typeAdGoogle.Interstitial);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        txt_title_end = findViewById(R.id.txt_title_end);
        txt_title_end.setTypeface(font);
        lin_remember = findViewById(R.id.lin_remember);
        lin_remember.setOnClickListener(this);

        edt_weight = findViewById(R.id.edt_weight);
        edt_height = findViewById(R.id.edt_height);
        txt_result_bmi_number = findViewById(R.id.txt_result_bmi);
        txt_result_Bmi = findViewById(R.id.txt_result_Bmi);
        txt_timeAll = findViewById(R.id.txt_timeAll);
        txt_Kcal = findViewById(R.id.txt_Kcal);
        txt_ExerCise = findViewById(R.id.txt_ExerCise);
        txt_day = findViewById(R.id.txt_day);
        btn_Bmi = findViewById(R.id.btn_bmi);
        btn_Bmi.setOnClickListener(this);

        if (pr == null)
            pr = new cls_Prefs(this);

        // Saved values are shown only when height, weight and BMI are all positive; height is cast
        // to int to show whole centimetres. The verdict text is set in every case.
        if (pr.Get_Height()>0&&pr.Get_Weight()>0&&pr.Get_Bmi()>0) {

            edt_height.setText(((int) pr.Get_Height()) + "");
            edt_weight.setText(pr.Get_Weight() + "");
            txt_result_bmi_number.setText(pr.Get_Bmi() + "");
        }
            txt_result_Bmi.setText(pr.Get_resultBmi() + "");

        App.ADGoolge(this, null, App.typeAdGoogle.banner);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (refTwo != null)
            refTwo.reffragment();
        // Sets the shared Const.coming_fromPlayMotion0 flag before the screen finishes.
        Const.coming_fromPlayMotion0 = true;
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.lin_remember:
                if (refTwo != null)
                    refTwo.reffragment();
                startActivity(new Intent(this, Activity_remember.class));
                finish();
                break;

            case R.id.btn_bmi:

                // Inputs longer than four characters are ignored without any change.
                if (edt_height.length() > 4 || edt_weight.length() > 4) {
                    break;
                }
                // An empty field clears the shown result to "..." and resets the saved height,
                // weight, BMI and verdict.
                if (edt_weight.getText().length() == 0 || edt_height.getText().length() == 0) {

                    txt_result_bmi_number.setText("...");
                    txt_result_Bmi.setText("...");
                    pr.Set_Height(0f);
                    pr.Set_Weight(0);
                    pr.Set_resultBmi("...");
                    pr.Set_Bmi(0f);

                } else {
                    // Centimetres become metres: 170 cm gives 1.7, and with 65 kg the BMI is 65 /
                    // 2.89 ≈ 22.49, which falls in the normal band.
                    float heightMET = (float) Integer.parseInt(edt_height.getText().toString()) / 100;
                    Log.d("kkkk", heightMET + "");
                    int weight = Integer.parseInt(edt_weight.getText().toString());
                    float BMI = (float) weight / (heightMET * heightMET);
                    txt_result_bmi_number.setText(BMI + "");

                    String resultBMI;
                    // Bands are below 18.5, 18.5–25, 25–30, and 30 and above, where 30–40 and 40+
                    // share one text. The last else is reached for infinity (height 0) and for
                    // NaN (both fields 0).
                    if (BMI < 18.5f) {
                        resultBMI = getString(R.string.str_weightLose);
                    } else if (BMI >= 18.5f && BMI < 25f) {
                        resultBMI = getString(R.string.str_weighNormal);

                    } else if (BMI >= 25 && BMI < 30f) {
                        resultBMI = getString(R.string.str_weightextra);

                    } else if (BMI >= 30f && BMI < 40f) {
                        resultBMI = getString(R.string.str_weightfat);

                    } else if (BMI >= 40 && !Float.isInfinite(BMI)) {
                        resultBMI = getString(R.string.str_weightfat);

                    } else {
                        resultBMI = getString(R.string.str_weightError);
                    }
                    txt_result_Bmi.setText(resultBMI);
                    if (pr == null)
                        pr = new cls_Prefs(this);

                    // Height is saved back in centimetres, so 1.7 m is stored as about 170.
                    pr.Set_Height(heightMET * 100);
                    pr.Set_Weight(weight);
                    pr.Set_Bmi(BMI);
                    pr.Set_resultBmi(resultBMI);

                    // The keyboard is hidden only after a successful calculation, using whichever
                    // view holds focus.
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                }


                break;


        }
    }

    @Override
    protected void onResume() {
        // Receiver helper created on resume; onStop unregisters its mNetworkReceiver and drops the
        // reference so the next resume builds a new one.
        if (clsReciver == null) clsReciver = new cls_registerBroadCast(this);
        super.onResume();
    }

    @Override
    protected void onStop() {
        if (clsReciver != null) if (clsReciver.mNetworkReceiver != null) {
            unregisterReceiver(clsReciver.mNetworkReceiver);
            clsReciver = null;
        }
        super.onStop();
    }

}
