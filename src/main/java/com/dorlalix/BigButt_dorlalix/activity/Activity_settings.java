/*
 * Settings screen that inflates a right- or left-aligned item layout, chosen by Const.RightApp,
 * and sends taps to the reminder screen, the height and weight screen, the language dialog or
 * back(). Each tap flashes the view first and acts 700 ms later. Choosing a language stores its
 * index and code in cls_Prefs, calls Const.RTL_SET, and recreates the activity so
 * attachBaseContext applies the new locale. back() calls the static refTwo callback, if set,
 * before finishing.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.dorlalix.BigButt_dorlalix.modle.reffragments;
import com.dorlalix.BigButt_dorlalix.reminder.Activity_remember;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_settings extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static callback that back() invokes before finishing; when it is null, nothing is notified.
     */
    public static reffragments refTwo;
    private cls_Prefs pr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        cast();
    }

    /**
     * Runs before onCreate, so pr is created from newBase, and the stored language is applied
     * before the context is wrapped.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        if (Const.RightApp)
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/OpenSans-Light.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            );

        if (pr == null)
            pr = new cls_Prefs(newBase);

        Const.setLocale(newBase, pr.Get_Lan());

        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void cast() {
        LinearLayout linSetting_main = findViewById(R.id.linSetting_main);
        // The container is emptied first, so only one item layout is ever inside it.
        linSetting_main.removeAllViews();

        View itemsView;
        if (Const.RightApp) {
            itemsView = getLayoutInflater().inflate(R.layout.settings_items_right, null);
            linSetting_main.setGravity(Gravity.RIGHT);
        } else {
            itemsView = getLayoutInflater().inflate(R.layout.settings_items_left, null);
            linSetting_main.setGravity(Gravity.LEFT);
        }

        linSetting_main.addView(itemsView);

        // These lookups come after addView, so they also find views that belong to the inflated
        // item layout.
        LinearLayout lin_ring = findViewById(R.id.lin_ring);
        LinearLayout lin_weightAndHeight = findViewById(R.id.lin_weightAndHeight);

        TextView txt_toolbarTitle = findViewById(R.id.txt_toolbar_title);
        txt_toolbarTitle.setText(R.string.string_mysetting);

        ImageView img_back = findViewById(R.id.img_back);
        ImageView img_save = findViewById(R.id.img_save);

        LinearLayout lin_lan = findViewById(R.id.lin_lan);
        lin_lan.setOnClickListener(this);

        lin_ring.setOnClickListener(this);
        lin_weightAndHeight.setOnClickListener(this);
        img_back.setOnClickListener(this);
        img_save.setOnClickListener(this);

    }

    private void showLanguageChangePopup() {
        if (pr == null)
            pr = new cls_Prefs(this);
        // The stored index preselects the current language in the choice list.
        int select = pr.Get_indexLang();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.text_select_language);
        // No listener is set on the list; the choice is read from the list view only when the
        // positive button is pressed.
        builder.setSingleChoiceItems(Const.languages, select, null);

        builder.setNegativeButton(R.string.cancle_btn, null);

        Log.d("kkkkkkGet_indexLang",""+select);
        // The flag is set as soon as the dialog opens, even if the user then cancels.
        pr.Set_click_lang(true);
        builder.setPositiveButton(R.string.action_change_language, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The checked position indexes Const.codes, so the order of Const.languages must
                // match the order of Const.codes.
                int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                pr.Set_indexLang(selectedPosition);
                pr.Set_Lan(Const.codes[selectedPosition]);
                Const.RTL_SET(pr);
                pr.Set_lang_Setting(true);
                recreate();
            }
        });

        builder.show();
    }

    @Override
    public void recreate() {
        Log.d("kkkkkkk", "relesssss");
        // On newer platforms the activity is recreated in place; otherwise it restarts itself with
        // the same intent and finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            super.recreate();
        else {
            startActivity(getIntent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    private void back() {
        if (refTwo != null)
            refTwo.reffragment();
        finish();
    }

    @Override
    public void onClick(final View v) {
        // The flash plays at once and the action waits 700 ms, so the animation shows before the
        // screen changes.
        YoYo.with(Techniques.Flash).playOn(v);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (v.getId()) {

                    case R.id.lin_ring:
                        Intent intent = new Intent(getApplicationContext(), Activity_remember.class);
                        startActivity(intent);
                        break;

                    case R.id.lin_weightAndHeight:
                        Intent heightWeightIntent = new Intent(getApplicationContext(), Activity_GetHeight_Weight.class);
                        heightWeightIntent.putExtra("page", "settings");
                        startActivity(heightWeightIntent);
                        break;

                    case R.id.img_back:
                        back();
                        break;

                    case R.id.lin_lan:
                        showLanguageChangePopup();
                        break;

                    // The save button only closes the screen, just as the back button does.
                    case R.id.img_save:
                        back();
                        break;
                }
            }
        }, 700);
        Log.d("kkkkkk", "tttttttttttttt");

    }
}
