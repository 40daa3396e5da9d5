/*
 * Shows the rest-day screen: the stored language and the Calligraphy font wrapper are applied to
 * the base context, the layout gets its toolbar title, and the back image closes the screen.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Opened for the rest days of Const.rest; it only tells the user to rest.
 */
public class Activity_RestDay extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Set on newBase before it is wrapped and attached, so resources read from then on, the
        // title included, are in the stored language.
        Const.setLocale(newBase, new cls_Prefs(newBase).Get_Lan());
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_day);
        ((TextView) findViewById(R.id.txt_toolbar_title)).setText(R.string.str_rest_day_title);
        findViewById(R.id.img_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view given this listener.
        finish();
    }
}
