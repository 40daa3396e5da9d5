/*
 * Shows one day's meal plan as a vertical list loaded from a JSON asset, chosen by the saved
 * language and a vegan flag in cls_Prefs. attachBaseContext creates pr and applies the saved
 * locale before any view exists. onCreate reads the day, runs cast() to bind the header and its
 * collapse behaviour, then builds the asset path with get_path and fills the adapter. The top
 * button flips the vegan flag and repeats the same load. Because get_path also relabels that
 * button, cast() must run before the first load.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.adapter.cls_adapter_foodResult;
import com.dorlalix.BigButt_dorlalix.modle.App;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.dorlalix.BigButt_dorlalix.modle.cls_registerBroadCast;
import com.dorlalix.BigButt_dorlalix.modle.cls_var_mail;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_ShowMailFood extends AppCompatActivity implements View.OnClickListener {

    private TextView txt_title_toolbar;
    private RecyclerView rec;
    /**
     * Holds the rows given to the adapter; onCreate replaces it with the loaded list and the diet
     * toggle refills it in place.
     */
    private List<cls_var_mail> arr = new ArrayList<>();
    private cls_adapter_foodResult adapter;
    /**
     * One-based day number from the intent; the title shows it as is while the loader receives day
     * - 1, so day 3 reads index 2.
     */
    private int day;
    private ImageView img_back_toolbar, img_top;
    private LinearLayout linTopTitle;
    private AppBarLayout appBarLayout;
    private Button btn_top;
    /**
     * Preferences helper created in attachBaseContext, which runs before onCreate, and reused by
     * cast, get_path and the diet toggle.
     */
    private cls_Prefs pr;

    @Override
    protected void attachBaseContext(Context newBase) {

        if (Const.RightApp) {

            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/OpenSans-Light.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }
        if (pr == null) pr = new cls_Prefs(newBase);
        // The locale is applied to newBase before it is wrapped and attached, so resources loaded
        // later use the saved language.
        Const.setLocale(newBase, pr.Get_Lan());
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_food);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // Bundle.getInt returns 0 when the key is absent, leaving day at 0.
            day = extras.getInt("day");

        }
        // cast() binds btn_top, which get_path writes to, so it has to come before the list is
        // loaded below.
        cast();

        rec = findViewById(R.id.my_recycler_view);
        adapter = new cls_adapter_foodResult(this);
        rec.setAdapter(adapter);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rec.setLayoutManager(llm);
        arr.clear();
        // get_path picks the language- and diet-specific file; the index is zero-based, hence day
        // - 1.
        arr = Const.getJsonConvertToListMail(getApplicationContext(), get_path(), day - 1);
        adapter.updateData(arr);
        adapter.notifyDataSetChanged();
        App.loads_ads_mInterstitialAd(this);

    }

    private void cast() {
        if (pr == null) pr = new cls_Prefs(this);
        App.ADGoolge(this, "", App.typeAdGoogle.banner);
        linTopTitle = findViewById(R.id.linTopTitle);
        img_top = findViewById(R.id.img_topMenu);
        img_back_toolbar = findViewById(R.id.img_back_toolbar);
        img_back_toolbar.setOnClickListener(this);
        appBarLayout = findViewById(R.id.appbarmenu);
        TextView txtTopOne = findViewById(R.id.txtTopOne);
        TextView txtTopTwo = findViewById(R.id.txtTopTwo);
        TextView txtTopThree = findViewById(R.id.txtTopThree);
        txt_title_toolbar = findViewById(R.id.txt_title_toolbar);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/countdown.ttf");
        Typeface titrTypeface = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        txt_title_toolbar.setTypeface(typeface);
        txt_title_toolbar.setText(getString(R.string.txt_title_title_mail) + " " + day);
        txtTopOne.setText(getString(R.string.txt_Healthy));
        txtTopTwo.setText(getString(R.string.txt_Eating));
        txtTopThree.setText(getString(R.string.infoTitle3Food));
        txtTopOne.setTypeface(titrTypeface);
        txtTopTwo.setTypeface(titrTypeface);
        txtTopThree.setTypeface(titrTypeface);
        txt_title_toolbar.setTypeface(titrTypeface);
        btn_top = findViewById(R.id.btn_top);
        btn_top.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, int verticalOffset) {
                // fade the header out as the app bar collapses
                float y = appBarLayout.getY();
                float totalScrollRange = appBarLayout.getTotalScrollRange();
                // With y = -150 and a range of 300, difference is -0.5, so both views get alpha 1
                // - 0.5 = 0.5; at y = 0 they are fully opaque.
                float difference = y / totalScrollRange;
                linTopTitle.setAlpha(1 - (-1 * difference));
                img_top.setAlpha(1 - (-1 * difference));

                // The range is cached the first time it is nonzero and used as the divisor below.
                if (mMaxScrollSize == 0)
                    mMaxScrollSize = appBarLayout.getTotalScrollRange();

                // Offset magnitude as a whole-number percent of the range: an offset of -60
                // against 300 gives 20, which reaches the threshold and shrinks the button.
                int currentScrollPercentage = (Math.abs(verticalOffset)) * 100
                        / mMaxScrollSize;

                if (currentScrollPercentage >= PERCENTAGE_TO_SHOW_IMAGE) {
                    // mIsImageHidden makes each animation start only once per crossing of the
                    // threshold rather than on every offset callback.
                    if (!mIsImageHidden) {
                        mIsImageHidden = true;
                        ViewCompat.animate(btn_top).scaleY(0).scaleX(0).start();

                    }
                }

                if (currentScrollPercentage < PERCENTAGE_TO_SHOW_IMAGE) {
                    if (mIsImageHidden) {
                        mIsImageHidden = false;

                        btn_top.setVisibility(View.VISIBLE);
                        ViewCompat.animate(btn_top).scaleY(1).scaleX(1).start();
                    }
                }

            }
        });

    }

    /**
     * True while btn_top is scaled down; flipped only when the scroll percentage crosses
     * PERCENTAGE_TO_SHOW_IMAGE.
     */
    private boolean mIsImageHidden;
    private int mMaxScrollSize;
    /**
     * Percent of collapse at which btn_top shrinks away; below it the button is shown again.
     */
    private static final int PERCENTAGE_TO_SHOW_IMAGE = 20;

    /**
     * Builds "plan_slim/diet_vegans_<lang>.json" when the vegan flag is set and
     * "plan_slim/diet_<lang>.json" otherwise; for example, vegan with language "de" gives
     * "plan_slim/diet_vegans_de.json". It labels btn_top with the other diet, the one a tap
     * switches to. If anything in the block throws, the vegan English path set first is returned.
     */
    private String get_path() {
        String path = "plan_slim/diet_vegans_en.json";
        String lan = pr.Get_Lan() + ".json";
        try {

            String strBtn;
            if (pr.Get_Vegan()) {
                path = "plan_slim/diet_vegans_" + lan;
                strBtn = getString(R.string.strNormalDiet);
            } else {
                path = "plan_slim/diet_" + lan;
                strBtn = getString(R.string.strVganDiet);
            }
            btn_top.setText(strBtn);


        } catch (Exception ignored) {
        }

        return path;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When App.loads_ads_mInterstitialAd returns true, an interstitial is requested through
        // App.ADGoolge; otherwise finish() is called directly.
        if (App.loads_ads_mInterstitialAd(this)) {
            App.ADGoolge(this, "", App.typeAdGoogle.Interstitial);

        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_back_toolbar:
                finish();
                break;
            case R.id.btn_top:
                // Flipping the stored flag first means get_path below reads the new value, so both
                // the list and the button label swap to the other diet.
                if (pr.Get_Vegan()) {
                    pr.Set_Vegan(false);
                } else {
                    pr.Set_Vegan(true);
                }
                arr.clear();
                arr.addAll(Const.getJsonConvertToListMail(getApplicationContext(), get_path(), day - 1));
                adapter.updateData(arr);
                adapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Created on resume and dropped on stop after its mNetworkReceiver is unregistered, so the
     * next resume builds a fresh one.
     */
    cls_registerBroadCast broadcastRegister;

    @Override
    protected void onResume() {
        if (broadcastRegister == null) broadcastRegister = new cls_registerBroadCast(this);
        super.onResume();

    }

    @Override
    protected void onStop() {
        if (broadcastRegister != null) if (broadcastRegister.mNetworkReceiver != null) {
            unregisterReceiver(broadcastRegister.mNetworkReceiver);
            broadcastRegister = null;
        }
        super.onStop();
    }
}
