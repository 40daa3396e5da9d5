/*
 * Hosts the app's main screen: a toolbar, a swipeable top pager that picks the training level, a
 * bottom pager kept in step with a bottom tab bar, and a rewarded-video panel. Preferences in
 * cls_Prefs persist the chosen language, the top page and one-time flags, and attachBaseContext
 * applies the language before any view is built. Taps on the toolbar and on the day/night rows set
 * the shared Const.typeStepValue and then open other screens. Selecting a top page sets that
 * level, refreshes the ad panel and rebuilds the first fragment's list. The ad panel's text
 * follows the callbacks from App's rewarded-video loader.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.flyco.animation.BaseAnimatorSet;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.adapter.MyPagerAdapter;
import com.dorlalix.BigButt_dorlalix.adapter.ViewPagerAdapter_top_main_media_items;
import com.dorlalix.BigButt_dorlalix.custom_dialog.CustomBaseDialog;
import com.dorlalix.BigButt_dorlalix.custom_dialog.CustomBaseDialog_info;
import com.dorlalix.BigButt_dorlalix.fragment.fragment_Three;
import com.dorlalix.BigButt_dorlalix.fragment.fragment_one;
import com.dorlalix.BigButt_dorlalix.modle.App;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.dorlalix.BigButt_dorlalix.modle.cls_registerBroadCast;
import com.dorlalix.BigButt_dorlalix.reminder.Activity_remember;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Random;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Registered as the click listener for the toolbar icons and the day/night rows; onClick
 * dispatches on the view id.
 */
public class Activity_Main extends AppCompatActivity implements View.OnClickListener {

    private BottomBar bottomBar;
    private ViewPager viewPager, viewpager_top;
    private ViewPagerAdapter_top_main_media_items pagerAdapterTop;
    private ImageView img_toolbar_Rewarded;
    private cls_registerBroadCast clsReciver;
    private cls_Prefs pr;
    /**
     * Set once the user leaves a rewarded video, so a later failure callback does not overwrite
     * the leave message; cleared on the next panel tap.
     */
    private boolean left = false;
    private NavigationView navigation_ads;
    private ProgressBar progess_ad;
    private TextView txtAds;

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so the preferences must be built from the incoming base context
        // rather than the activity itself.
        if (pr == null)
            pr = new cls_Prefs(base);
        Const.RTL_SET(pr);
        if (Const.RightApp)
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/OpenSans-Light.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        // The saved language is applied to the base context before it is wrapped and handed to
        // super, so every resource the activity later loads resolves in that locale.
        Const.setLocale(base, pr.Get_Lan());
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }


    @Override
    public void recreate() {
        Log.d("kkkkkkk", "relesssss");
        // On API 15 and above the framework rebuilds the activity in place; below that the same
        // intent is started again and this instance finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            super.recreate();
        } else {
            startActivity(getIntent());
            finish();
        }
    }

    private void showLanguageChangePopup() {
        int selectedOption;

        if (pr == null)
            pr = new cls_Prefs(Activity_Main.this);
        // Preselects the saved language index in the single-choice list.
        selectedOption = pr.Get_indexLang();
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Main.this);
        builder.setTitle(R.string.text_select_language);
        builder.setSingleChoiceItems(Const.languages, selectedOption, null);
        builder.setNegativeButton(R.string.cancle_btn, null);
        Log.d("kkkkkkGet_indexLang", selectedOption + "");

        // The flag is set as soon as the picker opens, even if it is cancelled; cast() uses it to
        // stop shaking the toolbar icon on later launches.
        pr.Set_click_lang(true);
        builder.setPositiveButton(R.string.action_change_language, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Const.languages and Const.codes are read with the same position, so the two
                // arrays must list languages in the same order.
                int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                pr.Set_indexLang(selectedPosition);
                pr.Set_Lan(Const.codes[selectedPosition]);
                Const.RTL_SET(pr);
                Log.d("kkkkkkkkkk", pr.Get_indexLang() + "");
                // Recreating the activity runs attachBaseContext again, which applies the newly
                // saved language.
                recreate();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_flexibillity);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // finish() only schedules the close; cast() below still runs during this call.
            boolean exit = extras.getBoolean("Exit_me");
            if (exit)
                finish();
        }

        cast();
    }

    private void helpeMe(){
        // Clearing the flag first means the walkthrough is shown once, not on every launch.
        pr.Set_tutorShow(false);
        Const.tutor(this,findViewById(R.id.relMain_ToolbarTools),getString(R.string.str_title_help_one),getString(R.string.str_content_help_one), new Const.Inter_tutor() {
            @Override
            public void messageReplay(View view) {
                // Each step shows the next one only when the view passed back is not the next
                // step's target; after the third step the top pager is nudged to show that it can
                // be swiped.
                if(view.getId() != R.id.img_sun) {
                    Const.tutor(Activity_Main.this, findViewById(R.id.img_sun), getString(R.string.str_title_help_two), getString(R.string.str_content_help_two), new Const.Inter_tutor() {
                        @Override
                        public void messageReplay(View view) {
                            if (view.getId() != R.id.img_moon) {
                                Const.tutor(Activity_Main.this, findViewById(R.id.img_moon), getString(R.string.str_title_help_three), getString(R.string.str_content_help_three), new Const.Inter_tutor() {
                                    @Override
                                    public void messageReplay(View view) {
                                        anim_topPageView();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    // Scrolls the top pager a little and back to hint that it can be swiped
    private void anim_topPageView(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The pager scrolls to 10 pixels short of the value from Const.getweightPage(), so
                // it never fully snaps to the next page.
                int getweightPage = Const.getweightPage();
                ObjectAnimator animator = ObjectAnimator.ofInt(viewpager_top, "scrollX", getweightPage - 10);
                animator.setDuration(900);
                animator.start();
                // The return scroll waits 900 ms, the length of the outward animation, so the two
                // do not overlap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator animator = ObjectAnimator.ofInt(viewpager_top, "scrollX", 0);
                        animator.setDuration(900);
                        animator.start();
                    }
                },900);

            }
        },500);


    }

    /**
     * The day sent is one more than the argument, so GoToMenue(0) sends "day" = 1; openmenuItems
     * passes its day through unchanged.
     */
    public void GoToMenue(int day) {
        Intent intent = new Intent(Activity_Main.this, Activity_menu_Exercise.class);
        intent.putExtra("day", day + 1);
        startActivity(intent);

    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back from the second or third tab returns to the first; back on the first tab shows
            // the exit dialog instead.
            if (bottomBar.getCurrentTabPosition() == 1 || bottomBar.getCurrentTabPosition() == 2)
                bottomBar.selectTabAtPosition(0);
            else
                GetAnimation();
        }
        // Returns false for every key, including back, after handling it above.
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void GetAnimation() {
        in = true;
        CustomBaseDialog dialog = new CustomBaseDialog(Activity_Main.this);
        // The names in the list are only used for its size.
        Class[] animations = Const.getArray(in);
        ArrayList<String> list = new ArrayList<String>();
        for (Class animation : animations) {
            list.add(animation.getSimpleName());
        }
        // Any of the classes may be drawn, from index 0 to size - 1.
        int index = new Random().nextInt(list.size());
        try {
            if (in) {
                // The chosen class is created by reflection and cast to BaseAnimatorSet; if that
                // fails, mBasIn keeps whatever set was stored before.
                setBasIn((BaseAnimatorSet) animations[index].newInstance());
            }
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        dialog.showAnim(mBasIn).show();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void GetAnimation_info() {
        in = true;
        CustomBaseDialog_info dialog = new CustomBaseDialog_info(Activity_Main.this);
        Class[] animations = Const.getArray(in);
        ArrayList<String> list = new ArrayList<String>();
        for (Class animation : animations) {
            list.add(animation.getSimpleName());
        }
        int index = new Random().nextInt(list.size() - 1);
        try {
            if (in) {
                setBasIn((BaseAnimatorSet) animations[index].newInstance());
            }
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        dialog.showAnim(mBasIn).show();
    }

    /**
     * Entrance animation handed to the next dialog; set only through setBasIn.
     */
    private BaseAnimatorSet mBasIn;

    /**
     * Tracks whether lin_top_night_day has slid out, so each slide animation plays once per
     * crossing of the threshold, not on every scroll callback.
     */
    private boolean mIsImageHidden;
    /**
     * Total scroll range of the app bar, read on the first offset callback and then reused.
     */
    private int mMaxScrollSize;
    private boolean in;
    /**
     * Percent of the app bar's scroll range at which the day/night row slides out.
     */
    private static final int PERCENTAGE_TO_SHOW_IMAGE = 20;
    private RelativeLayout lin_top_night_day;
    private PageIndicatorView pageIndicatorView;

    public void setBasIn(BaseAnimatorSet bas_in) {
        try {
            mBasIn = bas_in;
        } catch (Exception ignored) {

        }
    }

    public void setBasOut(BaseAnimatorSet bas_out) {

    }

    @Override
    public void onClick(final View view) {

        // The flash plays first, and the real action runs 500 ms later so the animation is visible
        // before another screen opens.
        YoYo.with(Techniques.Flash).playOn(view);
        new Handler().postDelayed(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void run() {
                switch (view.getId()) {
                    case R.id.lin_itemsDay:
                        // The shared step type is set before the menu opens; the menu gets index 0
                        // or 1 and the enum's name as "type".
                        Const.typeStepValue = Const.type_step.morning;
                        openmenuItems(0, Const.type_step.morning.toString());
                        break;
                    case R.id.lin_itemsNight:
                        Const.typeStepValue = Const.type_step.night;
                        openmenuItems(1, Const.type_step.night.toString());
                        break;
                    case R.id.img_clock_toolbar:
                        Intent intent = new Intent(Activity_Main.this, Activity_remember.class);
                        startActivity(intent);
                        break;
                    case R.id.img_toolbar_Settings:
                        startActivity(new Intent(Activity_Main.this, Activity_settings.class));
                        break;
                    case R.id.img_share_top:
                        try {
                            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                            // Shares a store link built from this app's package name as plain text
                            // through the system chooser; any exception here is ignored.
                            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                            sharingIntent.setType("text/plain");
                            startActivity(Intent.createChooser(sharingIntent, "Share : Big Butt Workout"));
                        } catch (Exception e) {

                        }
                        break;
                    case R.id.img_toolbar_Rewarded:
                        // Despite its id, this toolbar icon opens the language picker.
                        showLanguageChangePopup();
                        Log.d("kkkkkkkk", pr.Get_Lan() + "");
                        break;
                }
            }
        }, 500);
    }

    private void openmenuItems(int day, String type) {
        Intent intent = new Intent(Activity_Main.this, Activity_menu_Exercise.class);
        intent.putExtra("day", day);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    private void cast() {
        if (pr == null)
            pr = new cls_Prefs(this);
        lin_top_night_day = findViewById(R.id.lin_top_night_day);
        img_toolbar_Rewarded = findViewById(R.id.img_toolbar_Rewarded);
        // Listeners are attached here, so cast() must run after setContentView.
        ImageView img_toolbar_Clock = findViewById(R.id.img_clock_toolbar);
        ImageView img_share_top = findViewById(R.id.img_share_top);
        ImageView img_toolbar_Settings = findViewById(R.id.img_toolbar_Settings);
        TextView txt_title_toolbar = findViewById(R.id.txt_title_toolbar);
        LinearLayout lin_itemsDay = findViewById(R.id.lin_itemsDay);
        LinearLayout lin_itemsNight = findViewById(R.id.lin_itemsNight);

        lin_itemsDay.setOnClickListener(this);
        lin_itemsNight.setOnClickListener(this);
        // The title is the app name string with a fixed version suffix.
        txt_title_toolbar.setText(getString(R.string.app_nameByVersion) + " 1.1.7");
        img_toolbar_Rewarded.setOnClickListener(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The icon shakes only until the user has opened the language picker once.
                if (!pr.Get_click_lang())
                    img_toolbar_Rewarded.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
            }
        });

        img_toolbar_Clock.setOnClickListener(this);
        img_share_top.setOnClickListener(this);
        img_toolbar_Settings.setOnClickListener(this);
        navigation_ads = findViewById(R.id.navigation_ads);
        txtAds = findViewById(R.id.txt_adsRewarded);
        progess_ad = findViewById(R.id.progess_ad);

        viewPager = findViewById(R.id.viewpager);
        viewpager_top = findViewById(R.id.viewpager_top);

        bottomBar = findViewById(R.id.bottomBar);
        // Keeping three off-screen pages alive keeps the fragments attached, so onPageSelected
        // below can find them by tag.
        viewPager.setOffscreenPageLimit(3);
        MyPagerAdapter pagerAdapter = new MyPagerAdapter
                (getSupportFragmentManager(), Activity_Main.this);


        pagerAdapterTop = new ViewPagerAdapter_top_main_media_items(Activity_Main.this);
        pageIndicatorView = findViewById(R.id.pageIndicatorView);
        viewPager.setAdapter(pagerAdapter);
        AppBarLayout appBarLayout = findViewById(R.id.appbarmenu);
        pagerAdapterTop.setProgress();
        // The indicator and the top pager are both restored to the page saved in preferences.
        pageIndicatorView.setSelection(pr.Get_postion_selectTopPageView());
        pageIndicatorView.setAnimationType(AnimationType.THIN_WORM);
        Const.getCurentItemTop_pageview(viewpager_top);
        viewpager_top.setAdapter(pagerAdapterTop);
        int[] list = {R.drawable.bac_1, R.drawable.bac_2, R.drawable.bac_3};
        // The off-screen limit is the length of this three-item array; the array is used for
        // nothing else.
        viewpager_top.setOffscreenPageLimit(list.length);

        viewpager_top.setCurrentItem(pr.Get_postion_selectTopPageView());

        viewpager_top.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndicatorView.setSelection(position);
                if (pr == null)
                    pr = new cls_Prefs(getApplicationContext());
                // The selected page is saved, so the next launch reopens it.
                pr.Set_postion_selectTopPageView(position);
                // Fragments are looked up by the tag built from the bottom pager's id and
                // positions 0 and 2; both must already be attached for the list refresh below.
                final String ourFragmentName = fragment_one.makeFragmentName(viewPager.getId(), 0);
                final fragment_one fragmentOne = (fragment_one) getSupportFragmentManager().findFragmentByTag(ourFragmentName);
                String ourFragmentName_tow = fragment_Three.makeFragmentName(viewPager.getId(), 2);
                final fragment_Three fragmentThree = (fragment_Three) getSupportFragmentManager().findFragmentByTag(ourFragmentName_tow);
                // Top pages 0 to 3 map to the levels TEENAGER, BEGINNER, INTERMEDIATE and
                // ADVANCED; any other position leaves the current level unchanged.
                switch (position) {
                    case 0:
                        Const.typeStepValue = Const.type_step.TEENAGER;

                        break;
                    case 1:
                        Const.typeStepValue = Const.type_step.BEGINNER;

                        break;
                    case 2:
                        Const.typeStepValue = Const.type_step.INTERMEDIATE;
                        break;
                    case 3:
                        Const.typeStepValue = Const.type_step.ADVANCED;
                        break;
                }


                // The ad panel depends on the level just set, so it is refreshed after the switch.
                checkdsRewardedAdvanced();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragmentOne.initRecyclerView(fragmentThree);
                    }
                });

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mMaxScrollSize == 0)
                    mMaxScrollSize = appBarLayout.getTotalScrollRange();

                // Example: a 400-pixel range and an offset of -100 give 25 percent, which is at
                // least 20, so the row slides out; returning below 20 percent slides it back in.
                int currentScrollPercentage = Math.abs(verticalOffset) * 100
                        / mMaxScrollSize;

                if (currentScrollPercentage < PERCENTAGE_TO_SHOW_IMAGE) {
                    if (mIsImageHidden) {
                        mIsImageHidden = false;
                        YoYo.with(Techniques.SlideInLeft).duration(200).playOn(lin_top_night_day);
                    }
                }

                if (currentScrollPercentage >= PERCENTAGE_TO_SHOW_IMAGE) {
                    if (!mIsImageHidden) {
                        mIsImageHidden = true;
                        YoYo.with(Techniques.SlideOutLeft).duration(200).playOn(lin_top_night_day);
                    }
                }


            }
        });


        bottomBar.setDefaultTabPosition(0);
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                // Tabs are matched by resource entry name and mapped to bottom pages 0, 1 and 2.
                switch (getResources().getResourceEntryName(tabId)) {
                    case "tab_main":
                        viewPager.setCurrentItem(0);
                        break;
                    case "tab_mail":
                        viewPager.setCurrentItem(1);
                        break;
                    case "tab_chart":
                        viewPager.setCurrentItem(2);

                        break;
                }
            }
        });


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the bottom pager selects the matching tab, so tab bar and pager stay in
                // step in both directions.
                bottomBar.selectTabAtPosition(position, true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (pr == null)
            pr = new cls_Prefs(this);
        // The walkthrough starts only while the preference flag is still set; helpeMe clears it.
        if(pr.Get_tutorShow())
            helpeMe();
    }


    /**
     * Shows lin_top_night_day when fromX is positive and hides it when toX is positive; the
     * translation is built with a one-second duration and kept after it ends.
     */
    private void anim(int fromX, int toX) {
        if (fromX > 0)
            lin_top_night_day.setVisibility(View.VISIBLE);
        TranslateAnimation animfoo = new TranslateAnimation(fromX, toX, 0, 0);
        animfoo.setDuration(1000);

        animfoo.setFillAfter(true);
        if (toX > 0)
            lin_top_night_day.setVisibility(View.GONE);

    }


    public void progress_top() {
        // The adapter's progress data is updated at once; only the redraw is deferred.
        pagerAdapterTop.setProgress();
        // Posted, as fragment_one.onResume may call this while the window lays out its first
        // frame, and the pager's own layout request would be lost.
        viewpager_top.post(new Runnable() {
            @Override
            public void run() {
                pagerAdapterTop.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        if (pr == null)
            pr = new cls_Prefs(Activity_Main.this);
        // The flag is cleared before recreating, so the rebuilt activity does not recreate again
        // on its own resume.
        if (pr.Get_lang_Setting()) {
            pr.Set_lang_Setting(false);
            recreate();
        }
        // viewpager_top is null if cast() has not run yet.
        if (viewpager_top != null)
            Const.getCurentItemTop_pageview(viewpager_top);
        super.onResume();
        // Preloads a rewarded video without showing it, then refreshes the panel for the current
        // level.
        loadsAds_Rewarded(false);
        checkdsRewardedAdvanced();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A receiver is created when none exists and registered on every start.
        if (clsReciver == null) {
            clsReciver = new cls_registerBroadCast(Activity_Main.this);
        }
        clsReciver.registerNetworkBroadcastForNougat();
    }

    @Override
    protected void onStop() {
        if (clsReciver != null) {
            // The receiver is unregistered and dropped on stop, so each start pairs with exactly
            // one registration.
            clsReciver.unregisterNetworkBroadcast();
            clsReciver = null;
        }
        super.onStop();
    }

    public void checkdsRewardedAdvanced() {
        // The panel shows only on the ADVANCED level and only while Get_openAdsVideo() is false.
        if (Const.typeStepValue != Const.type_step.ADVANCED)
            navigation_ads.setVisibility(View.GONE);
        else {
            if (pr == null)
                pr = new cls_Prefs(Activity_Main.this);
            if (pr.Get_openAdsVideo())
                navigation_ads.setVisibility(View.GONE);
            else {
                navigation_ads.setVisibility(View.VISIBLE);
                TextView txt_adsRewarded = findViewById(R.id.txt_adsRewarded);
                // Each call sets a fresh click listener, replacing the previous one.
                txt_adsRewarded.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        left = false;
                        // If no video is loaded yet, the panel shows the wait text and requests a
                        // load; otherwise it shows the success text and loads with show set to
                        // true.
                        if (!App.isRewardedLoaded()) {
                            PleaseWaitLoadsAds();
                            loadsAds_Rewarded(false);
                        } else {
                            successLoadsAds();
                            loadsAds_Rewarded(true);
                        }
                    }
                });
            }
        }
    }

    private void loadsAds_Rewarded(boolean show) {
        // Routes App's rewarded-video callbacks to the panel updates below; the close callback
        // changes nothing.
        App.show_RewardedVideo(Activity_Main.this, show, new App.LoadsAds() {
            @Override
            public void success() {
                successLoadsAds();
            }

            @Override
            public void waitAds() {
                PleaseWaitLoadsAds();
            }

            @Override
            public void failedAds() {
                FailedLoadRewarded();
            }

            @Override
            public void closeLoadsAds() {

            }

            @Override
            public void left() {
                leftVideoAds();
            }
        });
    }

    /**
     * Shows the spinner with the wait text.
     */
    public void PleaseWaitLoadsAds() {
        progess_ad.setVisibility(View.VISIBLE);
        txtAds.setText(getString(R.string.str_please_wait));
    }

    public void successLoadsAds() {
        progess_ad.setVisibility(View.INVISIBLE);
        txtAds.setText(getString(R.string.str_message_succes));
    }

    public void closeAds() {
        progess_ad.setVisibility(View.INVISIBLE);
    }

    /**
     * The leave message stays until the next panel tap, because FailedLoadRewarded checks the left
     * flag.
     */
    public void leftVideoAds() {
        progess_ad.setVisibility(View.INVISIBLE);
        left = true;
        txtAds.setText(getString(R.string.str_lefrAds));
    }

    public void FailedLoadRewarded() {
        // A failure after the user left the video keeps the leave message instead of the failure
        // text.
        if (!left) {
            progess_ad.setVisibility(View.INVISIBLE);
            txtAds.setText(getString(R.string.str_failedAds));
        }
    }
}
