/*
 * Runs one day's workout screen. It walks through the motions passed in the intent, alternating a
 * rest countdown with the motion itself, and saves the step, progress and calories per day and
 * type. Handler loops on the UI thread drive it: cls_handler_time_Center fills an arc during the
 * rest, cls_handler_playPic_playSound swaps pictures and counts repetitions or seconds, timer runs
 * the top-left clock and motion_pic animates seconds-based motions. When the counting loop passes
 * the motion's target, it records calories, moves step on through getArrayList and shows the rest
 * panel again; after the last motion getArrayList opens the end screen. The readMeHide flag and
 * the string tags on the arrow and bottom play buttons hold the phase and the paused state that
 * the click handlers and lifecycle callbacks read.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.App;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.dorlalix.BigButt_dorlalix.modle.cls_var;
import com.dorlalix.BigButt_dorlalix.modle.reffragments;

import java.util.ArrayList;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Play_Motion extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it outlives the activity; back calls its reffragment when it is set, and nothing
     * in this class assigns it.
     */
    public static reffragments refTwo;
    String lan;
    /**
     * Rebuilt by getword on every call; callers depend on its index order.
     */
    String[] speechWords;
    /**
     * Picture index used by the tick loop; for seconds-based motions it only mirrors pic_num.
     */
    int picIndex;
    /**
     * Number of motions in arr; it stays 0 when the intent carries no list.
     */
    private int CountAllSteps;
    private Handler handler_playPicAndSound;
    private Runnable runnable_playPicAndSound;
    /**
     * Tick period in ms for the current step, set by the no-argument calculate_second_DelayMotion.
     * The tick loop halves it for seconds-based motions and motion_pic subtracts 600 from it.
     */
    private int Time_delayMotion;
    /**
     * Tick periods: 2000 ms for motions with at most two pictures, 1500 ms for more pictures, and
     * 900 ms for seconds-based motions.
     */
    private int MiliSecound_two_MotionTime = 2000;
    private int MiliSecound_FourMotionTime = 1500;
    private int MiliSecound_FastMotionTime = 900;

    private Typeface font;
    /**
     * Length of the rest countdown in counts, 15 for the first one and 30 between motions;
     * getDellay derives speed and delay from it.
     */
    private int countdownStart;
    private Handler handler_timerTop;
    private Runnable runnable_timerTop;
    private int timer;
    private cls_Prefs pre;
    private TextView txt_timer_right;
    private TextView txt_title_scroller_bottom;
    private TextView txt_content_scroller_bottom;
    private TextView txt_title_scroller_main;
    private TextView txt_content_scroller_main;
    private ImageView img_back;
    private ImageView img_btnAction = null;
    private ImageView img_botton_arrow = null;
    private ScrollView scroll_botton_action = null;
    private ImageView img_main_action = null;
    private TextView txt_timer_left;
    private ImageView img_play_bottom, img_fitness;
    private RelativeLayout rel_filter_color;
    private ScrollView scroll_bottom_readme = null;
    private TextView txt_info_title;
    private ImageView main_img_movie, img_movie;
    private ImageView img_help, img_help_close;
    private ImageView img_vocal, img_beep;
    private boolean mute_vocal, mute_beep;
    private TextToSpeech tts;
    private RoundCornerProgressBar progress1;
    private LinearLayout lin_bottonNextMotion;
    private Handler handler_timer_progress_Center;
    private Runnable runnable_timer_progress_Center;
    private TextView txt_skip, txt_custom_timer;
    private ArcProgress arc_progress;
    private TextView txt_allNumber;

    /**
     * Index into arr of the current motion. It is saved to preferences on each change and reaches
     * arr.size() only just before the end screen opens.
     */
    private int step = 0;
    /**
     * Target count of the current motion, taken from its time field; progress above it ends the
     * motion.
     */
    private int max_progress = 0;
    /**
     * True only during the first rest countdown after onCreate, where it picks the opening speech;
     * getArrayList clears it.
     */
    private boolean StartToOnCreat = false;
    /**
     * Middle step, CountAllSteps / 2. The interstitial is requested on entering it, its marker is
     * drawn above it, and onStart skips auto-resume on its multiples. With 7 motions it is 3.
     */
    private int AdsBigShow = 0;

    /**
     * Edge length passed to Const.GetBitmap for both width and height, taken from
     * Const.getSizeScreen in cast.
     */
    private int Height = 1;
    /**
     * Arc position of the rest countdown. show_readMe resets it, and a resumed countdown continues
     * from it.
     */
    private int incrament = 0;

    private String currentLang;
    /**
     * Picture count of the current motion. The repetition branch and motion_pic divide by it, so
     * it must be above zero.
     */
    private int all_pathSize = 0;
    /**
     * Counts done in the current motion. NextStepsAndEndSteps sets it to max_progress + 1 so the
     * next tick ends the motion.
     */
    private int progress = 0;
    /**
     * False during the rest and explanation phase, true while the motion plays; the tick loop
     * counts and sounds only when it is true.
     */
    private boolean readMeHide = false;
    /**
     * Ten times countdownStart, set by getDellay; with incrament it decides which arc steps take a
     * count.
     */
    private int speed;
    private LinearLayout lin_readMe;
    private TextView txt_next, txt_name_nextMotion;
    private ImageView img_read_me_next;
    private TextView txt_NameMotion;

    /**
     * Counts left in the rest countdown. Each count post-decrements it, so the value shown is the
     * one taken before the decrement.
     */
    private int AllProgress;
    private Handler picHandler;
    private Runnable picRunnable;
    /**
     * Remaining time shown top left, with minuts below. timer takes one second off per tick, and
     * getTime resets both.
     */
    private int secound = 0;

    private int minuts = 0;
    private int house = 0;
    /**
     * Static; findLan sets it again for the stored language each time a player opens.
     */
    private static boolean lanExist = true;


    /**
     * Runs before onCreate, so preferences come from pr built on the incoming context. The saved
     * language is applied to that context before the Calligraphy wrapper, so resources resolve in
     * it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (Const.RightApp) {
            // create default configuration
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/OpenSans-Light.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            );
        }
        // pr has no initializer, so it is null on the first call and is built here from newBase.
        if (pr == null)
            pr = new cls_Prefs(newBase);
        Const.setLocale(newBase, pr.Get_Lan());
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Tick counter of the counting loop, reset when that loop restarts and by hide_readme; it is
     * separate from motion_pic's _pic_num.
     */
    private int pic_num = 0;
    private cls_Prefs pr;

    /**
     * Reads the motion list, day and type from the extras, resumes at the saved step and starts
     * the first rest countdown. cast must run before getTime, getArrayList and setValue, which use
     * its views and pre.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_motion);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            arr = bundle.getParcelableArrayList("arr");
            day = bundle.getInt("day");
            type = bundle.getString("type");
            if (arr != null) {
                CountAllSteps = arr.size();
            }
            // Integer division: 7 motions give 3, and a single motion gives 0.
            AdsBigShow = CountAllSteps / 2;
        }
        cast();

        // Saved per day and type by getArrayList.
        step = pre.Get_Steps(day, type);
        // A finished routine keeps its last step; nothing resets it, so it plays again from its
        // first exercise.
        if (step >= CountAllSteps) step = 0;
        // Needs step already clamped, because it indexes arr by it.
        getTime();
        // Sets max_progress and all_pathSize for the saved step.
        arr_catch = getArrayList(arr, step);


        // Set after getArrayList, which clears this flag; in the reverse order the first countdown
        // would not speak the opening words.
        StartToOnCreat = true;
        // Starts both the rest countdown and the tick loop; with readMeHide false the loop only
        // previews pictures.
        Start_readMe();

        setValue();
        CreateProgressBar();
    }

    /**
     * Refreshes Time_delayMotion and both top timers for the current step; hide_readme calls it
     * again for each new motion.
     */
    @SuppressLint("SetTextI18n")
    private void getTime() {
        Time_delayMotion = calculate_second_DelayMotion();
        timreTopLeft();
        timreTopright();
    }

    /**
     * Shows the time from the start of the current step to the end of the day. timeToThisStep
     * includes the current step, so its duration is added back: with steps of 10 s, 20 s and 30 s
     * and step 1, the result is 60 - 30 + 20 = 50 s.
     */
    private void timreTopLeft() {
        long timeToThisStep = 0;
        for (int i = 0; i < arr.size(); i++) {
            if (i <= step) {
                long times;
                long delayMotion = calculate_second_DelayMotion(arr.get(i).path.size(), i);

                if (Const.SecondMotion(arr.get(i).id)) {
                    times = delayMotion * arr.get(i).time;
                } else {
                    times = delayMotion * (arr.get(i).time * 2);
                }
                timeToThisStep += times;
            }
        }
        long all = GetAllTimeThisDay();
        long timeThisStep = getmilisecStep(step);
        long timeAfterThisStep = all - timeToThisStep;
        // Only entries 1 and 2 of the result are read, as minutes and seconds; entry 0 is ignored
        // here.
        int[] timeLeft = Const.CalculateTimer(timeAfterThisStep + timeThisStep);
        minuts = timeLeft[1];
        secound = timeLeft[2];
        txt_timer_left.setText(Const.timerModle(minuts, secound));
    }

    /**
     * Sums the durations of steps 0 through step inclusive, by the same rule as getmilisecStep.
     */
    private long getTimeToThisStep() {
        long times;
        long result = 0;
        for (int i = 0; i < arr.size(); i++) {
            if (i <= step) {
                long delayMotion = calculate_second_DelayMotion(arr.get(i).path.size(), i);
                if (Const.SecondMotion(arr.get(i).id)) {
                    times = delayMotion * arr.get(i).time;
                } else {
                    times = delayMotion * (arr.get(i).time * 2);
                }
                result = result + times;
            }
        }
        return result;
    }

    /**
     * Calculate milisecound that last him this moving  , use  time delay and 2X
     */
    private long getmilisecStep(int stepAction) {
        // Seconds-based motions take one 900 ms tick per count. The others take two ticks per
        // repetition, a sound tick and a counting tick. So 30 seconds give 27000 ms, and 10
        // repetitions with two pictures give 2000 * 20 = 40000 ms.
        long times;

        long delayMotion = calculate_second_DelayMotion(arr.get(stepAction).path.size(), stepAction);
        if (Const.SecondMotion(arr.get(stepAction).id)) {
            times = delayMotion * arr.get(stepAction).time;
        } else {
            times = delayMotion * (arr.get(stepAction).time * 2);
        }
        return times;
    }

    /**
     * Shows the current step's full duration top right; this value is not counted down.
     */
    private void timreTopright() {
        int[] times = Const.CalculateTimer(getmilisecStep(step));
        int min = times[1];
        int sec = times[2];
        txt_timer_right.setText(Const.timerModle(min, sec));
    }

    /**
     * Total duration of all motions in ms. i is read for the delay before arr.get(i++) moves it
     * on, so both lookups refer to var.
     */
    private long GetAllTimeThisDay() {
        long times;
        long delayMotion;
        long result = 0;
        int i = 0;
        for (cls_var var :
                arr) {
            delayMotion = calculate_second_DelayMotion(var.path.size(), i);
            if (Const.SecondMotion(arr.get(i++).id)) {
                times = delayMotion * var.time;
            } else {
                times = delayMotion * (var.time * 2);
            }
            result = result + times;
        }
        return result;
    }

    /**
     * Calculate dealy time picture for main center
     */
    private long calculate_second_DelayMotionTest(int numberOfPic, int step) {
        // Gives the same result as calculate_second_DelayMotion(int, int).
        long result;
        int motionIndex;
        if (step >= arr.size()) {
            motionIndex = step - 1;
        } else {
            motionIndex = step;
        }
        if (Const.SecondMotion(arr.get(motionIndex).id)) {
            result = MiliSecound_FastMotionTime; // 0,9 sec
        } else {
            if (numberOfPic > 2) {
                result = MiliSecound_FourMotionTime; // 1,5 sec
            } else {
                result = MiliSecound_two_MotionTime; // 2 sec
            }
        }
        return result;
    }

    /**
     * Calculate dealy time picture for main center
     */
    private long calculate_second_DelayMotion(int numberOfPic, int step) {
        // Chooses the tick period for the motion at step from its kind and picture count. A step
        // equal to arr.size() reads the last motion, so a call made after the final step stays in
        // range.
        long result;
        int motionIndex;
        if (step >= arr.size()) {
            motionIndex = step - 1;
        } else {
            motionIndex = step;
        }
        if (Const.SecondMotion(arr.get(motionIndex).id)) {
            result = MiliSecound_FastMotionTime; // 0,9 sec
        } else {
            if (numberOfPic > 2) {
                result = MiliSecound_FourMotionTime; // 1,5 sec
            } else {
                result = MiliSecound_two_MotionTime; // 2 sec
            }
        }
        return result;
    }

    /**
     * Calculate dealy time picture for main center
     */
    private int calculate_second_DelayMotion() {
        // Applies the same rule to the current step and also stores the result in
        // Time_delayMotion, which the tick loop and motion_pic read on each post.
        int result;
        int motionIndex;
        if (step < arr.size()) {
            motionIndex = step;
        } else {
            motionIndex = step - 1;
        }
        if (Const.SecondMotion(arr.get(motionIndex).id)) {
            result = MiliSecound_FastMotionTime;
        } else {

            if (arr.get(motionIndex).path.size() > 2) {
                result = MiliSecound_FourMotionTime;
            } else {
                result = MiliSecound_two_MotionTime;
            }
        }
        Time_delayMotion = result;
        return result;
    }

    /**
     * Loads the asset typeface again on every call.
     */
    private void font(TextView textView) {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/countdown.ttf");
        textView.setTypeface(tf);
    }

    /**
     * Binds views and listeners and applies fonts. When Const.RightApp is set, it rebuilds both
     * description rows with the image first and the text right-aligned. It also reads the mute
     * flags and speaks the ready phrase.
     */
    private void cast() {
        pre = new cls_Prefs(this.getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.color.transparent);
        txt_timer_left = findViewById(R.id.txt_timer_left);
        txt_timer_left.setText("00:00:00");
        // Each listener is a new onclick; they share state only through the activity's fields.
        txt_timer_left.setOnClickListener(new onclick());
        txt_timer_right = findViewById(R.id.txt_timer_right);
        txt_timer_right.setText("00:00:00");
        img_btnAction = findViewById(R.id.img_btnAction);
        img_botton_arrow = findViewById(R.id.img_botton_arrow);
        scroll_botton_action = findViewById(R.id.scroll_botton_action);
        txt_title_scroller_main = findViewById(R.id.txt_title_scroller_main);
        txt_content_scroller_main = findViewById(R.id.txt_content_scroller_main);
        img_main_action = findViewById(R.id.img_main_action);
        img_back = findViewById(R.id.img_back);

        progress1 = findViewById(R.id.progress_1);

        txt_custom_timer = findViewById(R.id.txt_custom_timer);

        img_play_bottom = findViewById(R.id.img_play_bottom);
        img_fitness = findViewById(R.id.img_fitness);
        rel_filter_color = findViewById(R.id.rel_filter_color);
        scroll_bottom_readme = findViewById(R.id.scroll_bottom_readme);
        txt_info_title = findViewById(R.id.txt_info_title);
        txt_NameMotion = findViewById(R.id.txt_NameMotion);
        txt_title_scroller_bottom = findViewById(R.id.txt_title_scroller);
        txt_content_scroller_bottom = findViewById(R.id.txt_content_scroller);
        main_img_movie = findViewById(R.id.main_img_movie);
        img_movie = findViewById(R.id.img_movie);
        Typeface fontErase = Typeface.createFromAsset(getAssets(), "fonts/eraselg.ttf");
        txt_next = findViewById(R.id.txt_next);
        txt_next.setOnClickListener(new onclick());
        txt_name_nextMotion = findViewById(R.id.txt_name_nextMotion);

        font(txt_NameMotion);
        font(txt_timer_right);
        font(txt_timer_left);
        font(txt_custom_timer);
        font(txt_title_scroller_main);
        txt_content_scroller_main.setTypeface(fontErase);
        txt_info_title.setTypeface(fontErase);
        img_help = findViewById(R.id.img_help);
        img_help.setOnClickListener(new onclick());
        img_help_close = findViewById(R.id.img_help_close);
        img_help_close.setOnClickListener(new onclick());

        // Tags hold button states and are compared with == elsewhere. This matches only because
        // every tag is set from a string literal, and equal literals are one interned object.
        img_play_bottom.setTag("pause_bottom");
        img_play_bottom.setOnClickListener(new onclick());
        img_back.setOnClickListener(new onclick());
        img_btnAction.setTag("pause");
        img_btnAction.setOnClickListener(new onclick());
        img_vocal = findViewById(R.id.img_vocal);
        img_beep = findViewById(R.id.img_Beep);
        img_vocal.setOnClickListener(new onclick());
        img_beep.setOnClickListener(new onclick());
        img_botton_arrow.setTag("down");
        img_botton_arrow.setOnClickListener(new onclick());
        scroll_botton_action.setOnClickListener(new onclick());
        scroll_botton_action.setTag("up");
        lin_readMe = findViewById(R.id.lin_readMe);
        txt_allNumber = findViewById(R.id.txt_allNumber);
        font(txt_allNumber);
        txt_skip = findViewById(R.id.txt_skip);
        font(txt_skip);
        txt_skip.setOnClickListener(new onclick());
        arc_progress = findViewById(R.id.arc_progress);
        // The arc shows no text. Its 210 steps are filled one per delay, giving 15 counts of 14
        // steps or 30 counts of 7 steps.
        arc_progress.setTextSize(0);
        arc_progress.setMax(210);
        arc_progress.setSuffixText("");
        // The first countdown lasts 15 counts; the rests between motions last 30.
        AllProgress = 15;
        countdownStart = AllProgress;

        lin_bottonNextMotion = findViewById(R.id.lin_bottonNextMotion);
        img_read_me_next = findViewById(R.id.img_read_me_next);
        Height = Const.getSizeScreen(this);

        txt_title_scroller_bottom.setTypeface(font, Typeface.BOLD);
        txt_title_scroller_main.setTypeface(font, Typeface.BOLD);
        txt_NameMotion.setTypeface(font, Typeface.BOLD);

        if (Const.RightApp) {

            Typeface fontTitr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
            txt_next.setTypeface(fontTitr);
            txt_timer_left.setTypeface(fontTitr);

            // The removed views are added back in a fixed order, picture first and then text, for
            // the right-aligned layout.
            LinearLayout lin_descriptionTop = findViewById(R.id.linDescriptionTop);
            lin_descriptionTop.removeAllViews();
            lin_descriptionTop.addView(img_movie, 0);
            lin_descriptionTop.addView(txt_content_scroller_bottom, 1);

            txt_title_scroller_bottom.setGravity(Gravity.RIGHT);
            txt_content_scroller_bottom.setGravity(Gravity.RIGHT);
            txt_title_scroller_bottom.setTypeface(fontTitr);

            LinearLayout lin_descriptionBottom = findViewById(R.id.linDescriptionBottom);
            lin_descriptionBottom.removeAllViews();
            lin_descriptionBottom.addView(main_img_movie, 0);
            lin_descriptionBottom.addView(txt_content_scroller_main, 1);
            txt_title_scroller_main.setGravity(Gravity.RIGHT);
            txt_content_scroller_main.setGravity(Gravity.RIGHT);
            txt_title_scroller_main.setTypeface(fontTitr);
            txt_NameMotion.setTypeface(fontTitr);
            txt_name_nextMotion.setGravity(Gravity.RIGHT);
        }
        // Sets lan and lanExist, which speak's engine reads when it becomes ready.
        findLan();

        // Read before speak, which checks mute_beep.
        mute_vocal = pre.Get_MuteVocal();
        mute_beep = pre.Get_MuteBeep();
        voice(img_vocal, mute_vocal);
        voice(img_beep, mute_beep);


        String start = getString(R.string.txt_ready_word_speek);


        speak(start);


        // preload the interstitial ad
        App.loads_ads_mInterstitialAd(this);

    }

    private ArrayList<cls_var> arr_catch = null;

    /**
     * Rebuilds the steps bar for the current step and a row of CountAllSteps marker slots. All
     * slots are invisible except the one at AdsBigShow, and slot 0 is never shown. Each container
     * is cleared first, so the repeated calls after each finished motion add no duplicates.
     */
    private void CreateProgressBar() {
        LinearLayout lin_allProgress = findViewById(R.id.AllProgressLin);
        RelativeLayout rel_progress = findViewById(R.id.rel_progress);
        RelativeLayout timerProg = findViewById(R.id.timer_bottomByProgress);
        ProgressBar stepsBar = Const.ProgressBarDrawable(this, step, CountAllSteps);

        rel_progress.removeAllViews();
        rel_progress.addView(stepsBar);

        LinearLayout linads_sheresProgress = findViewById(R.id.linAds_ShapeProggress);
        linads_sheresProgress.removeAllViews();
        for (int j = 0; j < CountAllSteps; j++) {
            LinearLayout _linAds = new LinearLayout(this);
            ImageView _img = new ImageView(this);
            _linAds.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            _img.setImageResource(R.drawable.ads_google);
            TextView text = new TextView(this);
            text.setTextSize(11f);
            text.setTextColor(Color.BLUE);
            text.setText("ADS");
            _linAds.removeAllViews();
            _linAds.addView(text, 0);
            _linAds.addView(_img, 1);
            _linAds.setVisibility(View.INVISIBLE);
            // With 7 motions, slot 3 is the only visible one; with one motion AdsBigShow is 0 and
            // no slot shows.
            if (j == AdsBigShow) {
                if (j != 0)
                    _linAds.setVisibility(View.VISIBLE);
            }
            linads_sheresProgress.addView(_linAds);
        }

        // The three children are re-added in a fixed order: markers, bar, timer row.
        lin_allProgress.removeAllViews();
        lin_allProgress.addView(linads_sheresProgress, 0);
        lin_allProgress.addView(rel_progress, 1);
        lin_allProgress.addView(timerProg, 2);

    }

    private ArrayList<cls_var> arr;

    private int day;
    private String type;

    /**
     * Fills the titles with time, unit and name, where the unit is s for seconds-based motions and
     * X for repetitions. The second pair of assignments to the main scroller replaces the first,
     * so that title carries the name alone.
     */
    private void setValue() {


        String perS;
        if (Const.SecondMotion(arr.get(step).id)) {
            perS = "s";
        } else {
            perS = "X";
        }

        txt_title_scroller_bottom.setText(arr.get(step).time + perS + " - " + arr.get(step).name_action);
        txt_content_scroller_bottom.setText(arr.get(step).info);
        txt_title_scroller_main.setText(arr.get(step).time + perS + " - " + arr.get(step).name_action);
        txt_content_scroller_main.setText(arr.get(step).info);
        txt_title_scroller_main.setText(arr.get(step).name_action);
        txt_content_scroller_main.setText(arr.get(step).info);
        // The listener reads arr.get(step) when clicked, so it follows later steps without being
        // set again.
        main_img_movie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.watchYoutubeVideo(Activity_Play_Motion.this, arr.get(step));
            }
        });

        img_movie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.watchYoutubeVideo(Activity_Play_Motion.this, arr.get(step));
            }
        });

        txt_name_nextMotion.setText(arr.get(step).time + perS + " - " + arr.get(step).name_action);
        txt_NameMotion.setText(arr.get(step).time + perS + " - " + arr.get(step).name_action);

        // font is first assigned here, after cast has already passed it to setTypeface.
        font = Typeface.createFromAsset(this.getAssets(), "fonts/countdown.ttf");


        // Refreshes Time_delayMotion for the step being shown.
        calculate_second_DelayMotion();
    }

    /**
     * Styles the screen for the rest between motions: a white panel and arc, a bottom margin of 90
     * converted by Const.ConvertPixleToDp under the picture and colour filter, the explanation
     * hidden and the next-motion row shown.
     */
    public void SettingFromNextMotion() {

        // show google banner ad
        App.ADGoolge(this, null, App.typeAdGoogle.smartBanner);
        final int difLinRead = 90;
        lin_readMe.setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.white));
        arc_progress.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.white));
        arc_progress.setFinishedStrokeColor(ContextCompat.getColor(this.getApplicationContext(), R.color.white));
        int dis = Const.ConvertPixleToDp(this.getApplicationContext(), difLinRead);
        img_fitness.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(img_fitness.getLayoutParams());
        marginLayoutParams.setMargins(0, 0, 0, dis);

        // New params are built from the margin params, so the bottom margin carries into a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
        img_fitness.setLayoutParams(layoutParams);

        marginLayoutParams = new ViewGroup.MarginLayoutParams(rel_filter_color.getLayoutParams());
        marginLayoutParams.setMargins(0, 0, 0, dis);
        layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
        rel_filter_color.setLayoutParams(layoutParams);
        rel_filter_color.setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.blueslow_transparent));

        scroll_bottom_readme.setVisibility(View.GONE);

        scroll_bottom_readme.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 9.2f));
        txt_info_title.setVisibility(View.GONE);
        lin_bottonNextMotion.setVisibility(View.VISIBLE);
        txt_custom_timer.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.white));
        // From the fourth step on, the stored openAdsVideo flag is set to false.
        if (step > 2) {
            if (pre == null)
                pre = new cls_Prefs(this);
            pre.Set_openAdsVideo(false);
        }

        // show the interstitial ad once, at the middle step
        if (step == AdsBigShow) {
            App.ADGoolge(this, "reaction", App.typeAdGoogle.Interstitial);
        }
    }


    /**
     * Shows the cancel image when the flag is false and the other image when it is true.
     */
    private void voice(View v, boolean mute_boolean) {
        if (!mute_boolean)
            Const.LoadByGlideApp(getApplication(), R.drawable.cancel, null, (ImageView) v, false);
        else
            Const.LoadByGlideApp(getApplication(), R.drawable.nulll, null, (ImageView) v, false);
    }

    /**
     * Ends the current motion early. getArrayList on the same step resets its state, and then
     * progress is set above max_progress. The next tick of the loop started by btnSettingPlay then
     * records calories and moves on, as if the motion had finished, into a 30-count rest.
     */
    private void NextStepsAndEndSteps() {

        arr_catch = getArrayList(arr, step);
        if(arr_catch.size()==0){return;}
        Stop_PlayPicAndSoundAndTimerCenter();
        StopMotion_pic();
        StopTimerTop();


        // One past the target, so the progress > max_progress test holds on the next tick.
        progress = max_progress + 1;
        AllProgress = 30;
        countdownStart = AllProgress;

        btnSettingPlay();
    }

    /**
     *Calculate calores
     */
    private void caloresCalculate() {

        // Adds the current step's calories and its duration in ms to the stored totals and bumps
        // the motion counter. This runs once, when the motion ends or is passed with next.
        Log.d("kkkkk_cal_ " + day, "-----------------------------------------START");
        if (pre==null)
            pre = new cls_Prefs(this);
        // Get_Cal and Get_CounterTime are parsed from strings, so a stored value that is not a
        // number throws here.
        double DoubleResencalories = Double.parseDouble(pre.Get_Cal(day, type));
        double thisMotionclories = Const.calCalores(arr.get(step).id, arr.get(step).time, pre.Get_Weight());
        double allcal = DoubleResencalories + thisMotionclories;
        pre.Set_Cal(allcal, day, type);
        int CounterMotion = pre.Get_CounterMotion();
        pre.Set_CounterMotion(CounterMotion+1);
        // Adds this step's duration in ms, cast to int, to the stored running total.
        int CounterTime = (int) getmilisecStep(step);
        pre.Set_CounterTime(""+(CounterTime+Integer.parseInt(pre.Get_CounterTime())));
        Log.d("kkkkk_cal_Resent   = " + day, "" + DoubleResencalories);
        Log.d("kkkkk_cal_thisStep = " + day, "" + thisMotionclories);
        Log.d("kkkkk_cal_AllStep  = " + day, "" + allcal);
        Log.d("kkkkk_cal_ " + day, "-------------------------------------------END");
    }

    /**
     * Handles the custom ad views. It opens the store listing through a market URI, and the web
     * listing when no app handles that URI.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.myads_linear ||
                view.getId() == R.id.myads_img_icon ||
                view.getId() == R.id.myads_txt_Title ||
                view.getId() == R.id.myads_txt_Content) {
            Log.d("kkkkkk10", "Click");
            try {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.workoutapp")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.workoutapp")));
            }

        }
    }

    /**
     * Shared handler for the player's buttons, dispatched by view id. The help, close and
     * lifecycle code also call it directly with a view to replay a click.
     */
    private class onclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.txt_next) {
                // Stays disabled until hide_readme's delayed step re-enables it, so each click
                // skips one motion.
                txt_next.setEnabled(false);
                YoYo.with(Techniques.Flash).playOn(txt_next);
                if (step < arr.size()) {
                    NextStepsAndEndSteps();
                }
            } else if (v.getId() == R.id.img_vocal) {
                YoYo.with(Techniques.Bounce).playOn(v);
                // Flips the flag, updates the icon and stores the new value; player reads this
                // flag on its next call.
                if (!mute_vocal)
                    mute_vocal = true;
                else
                    mute_vocal = false;
                voice(v, mute_vocal);
                pre.Set_MuteVocal(mute_vocal);
            } else if (v.getId() == R.id.img_Beep) {
                YoYo.with(Techniques.Bounce).playOn(v);
                if (!mute_beep)
                    mute_beep = true;
                else
                    mute_beep = false;
                voice(v, mute_beep);
                pre.Set_MuteBeep(mute_beep);
            }
            else if (v.getId() == R.id.img_btnAction || v.getId() == R.id.img_botton_arrow) {
                // Acts only while the motion plays. Tag up_play means paused, so it resumes; down
                // means running, so it pauses.
                if (readMeHide) {
                    if (img_botton_arrow.getTag() == "up_play") {
                        btnSettingPlay();
                    } else if (img_botton_arrow.getTag() == "down") {
                        btnSettingPause();
                    }
                }
            }
            else if (v.getId() == img_play_bottom.getId()) {
                // During the rest, pause stops both the tick loop and the countdown. Play restarts
                // both, and the countdown continues from incrament.
                if (v.getTag() == "pause_bottom") {
                    YoYo.with(Techniques.FlipInX).playOn(v);
                    v.setTag("play_bottom");

                    YoYo.with(Techniques.FlipInX).playOn(v);
                    Const.LoadByGlideApp(getApplication(), R.drawable.play, null, (ImageView) v, false);
                    Stop_PlayPicAndSoundAndTimerCenter();
                } else {
                    YoYo.with(Techniques.FlipInX).playOn(v);
                    v.setTag("pause_bottom");
                    Const.LoadByGlideApp(getApplication(), R.drawable.pause, null, (ImageView) v, false);
                    Start_readMe();
                }
            } else if (v.getId() == txt_skip.getId()) {
                // Both play buttons stay disabled until hide_readme's delayed step enables them;
                // the 600 ms delay lets the flash play first.
                txt_skip.setEnabled(false);
                disable_playBtn();
                txt_skip.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.primary));
                YoYo.with(Techniques.Flash).playOn(v);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide_readme();
                        if (img_botton_arrow.getTag() == "up_play") {
                            OptionBtnPlayAndPause();
                        }
                    }
                }, 600);


            } else if (v.getId() == img_help.getId()) {
                // Setting down and replaying the arrow click pauses the motion and opens the
                // details panel.
                if (readMeHide) {
                    img_botton_arrow.setTag("down");
                    new onclick().onClick(img_botton_arrow);
                    img_help.setVisibility(View.GONE);
                }
            } else if (v.getId() == img_help_close.getId()) {
                // Setting up_play and replaying the click closes the panel and resumes.
                if (readMeHide) {
                    img_botton_arrow.setTag("up_play");
                    new onclick().onClick(img_botton_arrow);
                    img_help_close.setVisibility(View.GONE);
                }
            }
            else if (v.getId() == img_back.getId()) {
                back();
            }
        }

    }

    /**
     * Resumes the motion: hides the details panel, shows pause, restarts the top clock from minuts
     * and secound and starts a new tick loop, which restarts pic_num at 0.
     */
    private void btnSettingPlay() {

        img_help.setVisibility(View.VISIBLE);
        img_help_close.setVisibility(View.GONE);

        YoYo.with(Techniques.Bounce).playOn(img_botton_arrow);
        Const.LoadByGlideApp(getApplication(), R.drawable.arrow_up, null, img_botton_arrow, false);
        visibleScroll_botton_action(false);
        img_botton_arrow.setTag("down");

        YoYo.with(Techniques.FlipInX).playOn(img_btnAction);
        Const.LoadByGlideApp(getApplication(), R.drawable.pause, null, img_btnAction, false);
        timer();
        new cls_handler_playPic_playSound(arr);
    }

    /**
     * Pauses the motion: opens the details panel, shows play, and stops the tick loop and the top
     * clock; motion_pic is left running.
     */
    private void btnSettingPause() {
        img_help.setVisibility(View.GONE);
        img_help_close.setVisibility(View.VISIBLE);

        YoYo.with(Techniques.Bounce).playOn(img_botton_arrow);
        Const.LoadByGlideApp(getApplication(), R.drawable.arrow_down, null, img_botton_arrow, false);
        visibleScroll_botton_action(true);
        img_botton_arrow.setTag("up_play");

        YoYo.with(Techniques.FlipInX).playOn(img_btnAction);
        Const.LoadByGlideApp(getApplication(), R.drawable.play, null, img_btnAction, false);
        Stop_handler_playPicAndSound();
        StopTimerTop();
    }

    /**
     * Stops every loop, lets refTwo refresh when it is set and raises Const.coming_fromPlayMotion0
     * before finishing. An interstitial is requested unless the step is AdsBigShow, the step on
     * which SettingFromNextMotion requests one.
     */
    private void back() {
        Stop_PlayPicAndSoundAndTimerCenter();
        StopMotion_pic();
        StopTimerTop();
        if (refTwo != null)
            refTwo.reffragment();
        Const.coming_fromPlayMotion0 = true;
        finish();
        if (step != AdsBigShow) {
            App.ADGoolge(this, "", App.typeAdGoogle.Interstitial);
        }

    }

    /**
     * Back runs back() and then still reaches the superclass handler.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Moves to motion step. At arr.size(), it stops all loops, saves the day as done and opens
     * Activity_end_exercise with the total time, the total in ms, the day, the type and the sum of
     * time fields, then finishes. Below arr.size(), it copies the motion, sets max_progress and
     * all_pathSize, resets progress, saves the step and re-enables skip and play. Above
     * arr.size(), nothing is done. The returned list is empty except in the middle case, and
     * callers stop on an empty list.
     */
    private ArrayList<cls_var> getArrayList(ArrayList<cls_var> motions, int step) {
        int allMotion = 0;
        arr_catch = new ArrayList<cls_var>();
        if (motions.size() == step) {
            Stop_PlayPicAndSoundAndTimerCenter();
            StopMotion_pic();
            StopTimerTop();
            Stop_handler_playPicAndSound();
            for (cls_var var : motions) {
                allMotion += var.time;
            }
            pre.Set_Steps(day, type, step);
            pre.Set_ProgressAll(day, type, 100);

            long allmili = GetAllTimeThisDay();
            int[] allTime = Const.CalculateTimer(allmili);
            minuts = allTime[1];
            secound = allTime[2];
            String timeFinish = Const.timerModle(minuts, secound);
            Intent intent = new Intent(Activity_Play_Motion.this, Activity_end_exercise.class);
            intent.putExtra("timeAll", timeFinish);
            intent.putExtra("timeMiliSec", allmili);
            intent.putExtra("Day", day);
            intent.putExtra("type", type);
            intent.putExtra("AllMotion", allMotion);
            startActivity(intent);
            finish();
        } else if (motions.size() > step) {
            int i = 0;
            for (cls_var var : motions) {
                if (step == i) {
                    // The copy has day, name, time and the same path list, but no id, so id is
                    // read from arr.get(step).
                    cls_var copy = new cls_var();
                    copy.day = var.day;
                    copy.name_action = var.name_action;
                    copy.time = var.time;
                    copy.path = var.path;

                    all_pathSize = var.path.size();
                    max_progress = var.time;
                    arr_catch.add(copy);

                }
                i++;
            }

            // Cleared so that only the first countdown after onCreate uses the opening words.
            StartToOnCreat = false;
            progress = 0;
            progress1.setMax(max_progress);
            Log.d("kkkkk__", "" + day + "   -  " + type + "  - " + step);
            pre.Set_Steps(day, type, step);

            txt_skip.setEnabled(true);
            enable_playBtn();
        }
        return arr_catch;
    }


    /**
     * Animates the pictures of the current motion
     */
    private void motion_pic() {
        // Frame loop for seconds-based motions, separate from the counting tick. It shows the next
        // picture every Time_delayMotion - 600 ms, which is 300 ms at the 900 ms period, and also
        // updates the next-motion preview while that row is visible. It stops reposting when
        // arr_catch is empty.
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    int Time = 0;
                    StopMotion_pic();
                    picHandler = new Handler();
                    picRunnable = new Runnable() {
                        @Override
                        public void run() {

                            _pic_num++;
                            // _pic_num runs from 1 to all_pathSize and wraps to 0 at the end, so
                            // with 3 pictures picAct goes 1, 2, 0, 1.
                            int picAct = _pic_num % all_pathSize;
                            if (_pic_num == all_pathSize)
                                _pic_num = 0;
                            if (arr_catch.size() != 0) {
                                Bitmap bitmap = Const.GetBitmap(getApplicationContext(), arr_catch.get(0).path.get(picAct), Height, Height);
                                Const.LoadByGlideApp(getApplication(), 0, bitmap, img_main_action, true);

                                if (step < arr.size() && lin_bottonNextMotion.getVisibility() == View.VISIBLE) {
                                    bitmap = Const.GetBitmap(getApplicationContext(), arr.get(step).path.get(picAct), Height, Height);
                                    Const.LoadByGlideApp(getApplication(), 0, bitmap, img_read_me_next, true);
                                }
                            } else return;
                            int picDelay;
                            if (Const.SecondMotion(arr.get(step).id)) {
                                picDelay = Time_delayMotion-600;
                            } else {
                                picDelay = Time_delayMotion;
                            }
                            picHandler.postDelayed(this, picDelay);
                            Log.d("kkkxxxxx_Motion_pic", "Pic");
                        }
                    };
                    picHandler.postDelayed(picRunnable, Time);
                }
            });
        } catch (Exception e) {

        }

    }

    private int _pic_num = 0;

    /**
     * Nulls picHandler after removing its runnable; the tick loop restarts motion_pic only when
     * picHandler is null.
     */
    private void StopMotion_pic() {
        if (picHandler != null)
            picHandler.removeCallbacks(picRunnable);
        picHandler = null;
        if (picHandler != null)
            picHandler.removeCallbacksAndMessages(null);
        picHandler = null;
    }

    /**
     * Enters the rest between motions: readMeHide becomes false, the new step's texts and rest
     * styling are applied, the preview shows a wait icon, and the countdown starts from arc
     * position 0. The bottom button is forced back to pause, and the top clock and frame loop
     * stop.
     */
    private void show_readMe() {
        readMeHide = false;
        setValue();
        SettingFromNextMotion();
        Const.LoadByGlideApp(getApplication(), R.drawable.icon_wait, null, img_read_me_next, false);

        incrament = 0;
        new cls_handler_time_Center();
        lin_readMe.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn).playOn(lin_readMe);
        lin_bottonNextMotion.setVisibility(View.VISIBLE);

        if (img_play_bottom.getTag().equals("play_bottom")) {
            img_play_bottom.setTag("pause_bottom");
            Const.LoadByGlideApp(getApplication(), R.drawable.pause, null, img_play_bottom, false);
        }

        StopTimerTop();
        StopMotion_pic();
        YoYo.with(Techniques.Flash).playOn(txt_skip);
    }

    /**
     * Starts the motion phase. A paused motion is resumed first, counts are reset, the timers are
     * recomputed for the step, and then the tick loop and top clock restart. The buttons stay
     * disabled for the 1000 ms fade-out, after which the panel is hidden and next is enabled.
     */
    private void hide_readme() {
        pic_num = 0;
        readMeHide = true;
        if (img_botton_arrow.getTag() == "up_play") {
            OptionBtnPlayAndPause();
        }
        disable_playBtn();
        Stop_PlayPicAndSoundAndTimerCenter();
        progress = 0;
        progress1.setProgress(progress);
        YoYo.with(Techniques.FadeOutRight).playOn(lin_readMe);
        txt_allNumber.setText(progress + "/" + max_progress);


        getTime();
        start_motion();
        timer();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lin_readMe.setVisibility(View.GONE);
                enable_playBtn();
                txt_next.setEnabled(true);
            }
        }, 1000);
    }

    /**
     * Stops the counting loop and the rest countdown together; the top clock and frame loop have
     * their own stop methods.
     */
    private void Stop_PlayPicAndSoundAndTimerCenter() {
        Stop_handler_playPicAndSound();
        Stop_handler_timer_progress_Center();
    }

    private void Stop_handler_playPicAndSound() {
        if (handler_playPicAndSound != null)
            handler_playPicAndSound.removeCallbacks(runnable_playPicAndSound);
        if (handler_playPicAndSound != null)
            handler_playPicAndSound.removeCallbacksAndMessages(null);
    }


    private void Stop_handler_timer_progress_Center() {
        if (handler_timer_progress_Center != null)
            handler_timer_progress_Center.removeCallbacks(runnable_timer_progress_Center);
        if (handler_timer_progress_Center != null)
            handler_timer_progress_Center.removeCallbacksAndMessages(null);
    }

    private void enable_playBtn() {
        img_play_bottom.setEnabled(true);
        img_btnAction.setEnabled(true);

    }

    private void disable_playBtn() {
        img_play_bottom.setEnabled(false);
        img_btnAction.setEnabled(false);

    }

    /**
     * While the motion plays and is running, it pauses through the arrow toggle. During the rest,
     * the tag is forced to pause_bottom so that the replayed click always takes the pause branch.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (readMeHide) {
            if (img_botton_arrow.getTag() == "down") {
                OptionBtnPlayAndPause();
            }
        } else {
            img_play_bottom.setTag("pause_bottom");
            new onclick().onClick(img_play_bottom);
            Stop_PlayPicAndSoundAndTimerCenter();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // No automatic resume on steps that are multiples of AdsBigShow, step 0 included; on those
        // steps the user resumes by hand. A day of one motion (AdsBigShow 0) has only step 0.
        if (AdsBigShow != 0 && step % AdsBigShow != 0) {
            // A paused motion is resumed through the arrow toggle.
            if (readMeHide) {
                if (img_botton_arrow.getTag() == "up_play") {
                    OptionBtnPlayAndPause();
                }
            } else {
                // A paused rest countdown is resumed: the replayed click finds play_bottom and
                // takes the resume branch.
                if (img_play_bottom.getTag().equals("play_bottom")) {
                    img_play_bottom.setTag("play_bottom");
                    new onclick().onClick(img_play_bottom);
                }
            }
        }
    }

    /**
     * Stops all four loops and releases the speech engine.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Stop_PlayPicAndSoundAndTimerCenter();
        StopMotion_pic();
        StopTimerTop();
        if (tts != null)
            tts.shutdown();
        Log.d("kkkkkk", "onDestroy");
    }

    /**
     * Only finishes; the loops are stopped in onDestroy.
     */
    public void FinishPage() {
        finish();
    }

    /**
     * Resumes a paused rest countdown, and does nothing when it is already running.
     */
    public void Re_playAnimation() {
        Log.d("kkkkkkk", "" + img_play_bottom.getTag());
        if (!img_play_bottom.getTag().equals("pause_bottom")) {
            img_play_bottom.setTag("pause_bottom");
            Const.LoadByGlideApp(getApplication(), R.drawable.pause, null, img_play_bottom, false);
            Start_readMe();
        }
    }

    /**
     * Opens the details panel at a height of 175 converted by Const.ConvertPixleToDp, or collapses
     * it to 0 height.
     */
    private void visibleScroll_botton_action(Boolean is_visible) {
        if (is_visible) {

            scroll_botton_action.setVisibility(View.VISIBLE);
            scroll_botton_action.getLayoutParams().height = Const.ConvertPixleToDp(getApplicationContext(), 175);

        } else {
            scroll_botton_action.setVisibility(View.INVISIBLE);
            scroll_botton_action.getLayoutParams().height = Const.ConvertPixleToDp(getApplicationContext(), 0);
        }
    }

    /**
     * Toggles by the arrow tag: down, running, becomes paused as in btnSettingPause, and up_play
     * becomes running as in btnSettingPlay. Any other tag does nothing.
     */
    private void OptionBtnPlayAndPause() {
        if (img_botton_arrow.getTag() == "down") {

            img_help.setVisibility(View.GONE);
            img_help_close.setVisibility(View.VISIBLE);

            YoYo.with(Techniques.Bounce).playOn(img_botton_arrow);
            Const.LoadByGlideApp(getApplication(), R.drawable.arrow_down, null, img_botton_arrow, false);
            visibleScroll_botton_action(true);
            YoYo.with(Techniques.FlipInX).playOn(img_btnAction);
            Const.LoadByGlideApp(getApplication(), R.drawable.play, null, img_btnAction, false);
            img_botton_arrow.setTag("up_play");
            Stop_handler_playPicAndSound();//pause
            StopTimerTop();

        } else if (img_botton_arrow.getTag() == "up_play") {

            img_help_close.setVisibility(View.GONE);
            img_help.setVisibility(View.VISIBLE);

            YoYo.with(Techniques.Bounce).playOn(img_botton_arrow);
            Const.LoadByGlideApp(getApplication(), R.drawable.arrow_up, null, img_botton_arrow, false);
            visibleScroll_botton_action(false);
            YoYo.with(Techniques.FlipInX).playOn(img_btnAction);
            Const.LoadByGlideApp(getApplication(), R.drawable.pause, null, img_btnAction, false);
            img_botton_arrow.setTag("down");

            timer();
            new cls_handler_playPic_playSound(arr);
        }
    }

    /**
     * Starts the rest countdown and a fresh tick loop; in this phase the loop previews pictures
     * without counting.
     */
    private void Start_readMe() {
        readMeHide = false;
        new cls_handler_playPic_playSound(arr);
        new cls_handler_time_Center();

    }

    private void StopTimerTop() {
        if (handler_timerTop != null)
            handler_timerTop.removeCallbacks(runnable_timerTop);
        if (handler_timerTop != null)
            handler_timerTop.removeCallbacksAndMessages(null);
    }

    /**
     * Period of the rest countdown in ms, set by getDellay.
     */
    private int delay = 0;

    /**
     * Returns 70 ms while countdownStart is at most 15 and 140 ms above it. speed is ten times
     * countdownStart, and together the two decide how many arc increments make one spoken second.
     */
    private int getDellay() {
        speed = countdownStart * 10;
        delay = 70;
        if (countdownStart <= 15) {
            delay = delay * 1;
        } else {
            delay = delay * 2;
        }
        return delay;
    }

    /**
     * Restarts the counting loop from progress 0; the new cls_handler_playPic_playSound also
     * clears any pending posts.
     */
    private void start_motion() {
        progress = 0;
        if (handler_playPicAndSound != null)
            handler_playPicAndSound.removeCallbacks(runnable_playPicAndSound);
        if (handler_playPicAndSound != null)
            handler_playPicAndSound.removeCallbacksAndMessages(null);
        new cls_handler_playPic_playSound(arr);
    }

    /**
     * Top-left countdown, one tick per second from minuts and secound. A minute is borrowed as
     * soon as secound passes zero, so each tick shows the next second. After 00:00 one silent tick
     * makes minuts negative; then the countdown stops and shows the finish text.
     */
    private void timer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stopping first keeps only one clock running when timer is called again.
                StopTimerTop();
                handler_timerTop = new Handler();
                runnable_timerTop = new Runnable() {
                    public void run() {
                        if (minuts >= 0) {
                            if (secound >= 0) {
                                String second = "" + secound;
                                String minut_s = "" + minuts;
                                String sS = "";
                                String mS = "";
                                if (second.length() < 2) {
                                    sS = "0";
                                }
                                if (minut_s.length() < 2) {
                                    mS = "0";
                                }
                                txt_timer_left.setText(mS + minuts + ":" + sS + secound);
                                txt_timer_left.setTextSize(23);

                            } else {
                                minuts--;
                                secound = 60;
                            }
                            // With 01:00 shown, secound goes to -1, so minuts becomes 0, secound
                            // becomes 59 and the next tick shows 00:59.
                            if (--secound < 0 && minuts > 0) { minuts--; secound = 59; }
                            timer = 1000;
                            handler_timerTop.postDelayed(runnable_timerTop, timer);

                        } else {
                            try {

                                handler_timerTop.removeCallbacks(runnable_timerTop);
                                txt_timer_left.setText("Yessss");
                                txt_timer_left.setTextSize(15);
                            } catch (Exception e) {

                            }
                        }
                    }
                };
                runnable_timerTop.run();
            }
        });
    }

    /**
     * Rest countdown. Each construction replaces the running one and advances the arc one step
     * every delay ms. On steps where incrament * speed is a multiple of 2100, one count is taken
     * from AllProgress with a tick sound, and counts 4 to 1 are spoken. When the arc is full, it
     * is reset and hide_readme starts the motion.
     */
    private class cls_handler_time_Center {

        cls_handler_time_Center() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Speed and delay come from countdownStart at the moment of construction.
                    delay = getDellay();
                    Stop_handler_timer_progress_Center();
                    lin_readMe.setVisibility(View.VISIBLE);
                    handler_timer_progress_Center = new Handler();
                    runnable_timer_progress_Center = new Runnable() {
                        @Override
                        public void run() {
                            if (delay == 0) {
                                delay = getDellay();
                            }
                            // Reset to 0 before hide_readme, so the next rest starts from an empty
                            // arc.
                            if (arc_progress.getProgress() == arc_progress.getMax()) {
                                arc_progress.setProgress(0);
                                hide_readme();
                            } else {
                                // With countdownStart 15, speed 150 and delay 70, a count falls
                                // every 14 steps, 980 ms apart, for 15 counts over 210 steps. With
                                // 30, speed 300 and delay 140, a count falls every 7 steps, again
                                // 980 ms apart, for 30 counts.
                                if ((incrament * speed) % 2100 == 0) {
                                    if (arc_progress.getProgress() < arc_progress.getMax()) {
                                        int i = AllProgress--;
                                        if (i > -1) {
                                            // The count of 15 speaks a message instead of a tick.
                                            // It speaks the day number at the first step after
                                            // opening, the muscle reminder in the first countdown
                                            // at a later step, and the other reminder otherwise.
                                            // In a 30-count rest this happens halfway.
                                            if (i != 15) {
                                                player(getApplicationContext(), R.raw.td_tick);
                                                switch (i) {
                                                    case 4:
                                                        speak("" + i);
                                                        break;
                                                    case 3:
                                                        speak("" + i);
                                                        break;
                                                    case 2:
                                                        speak("" + i);
                                                        break;
                                                    case 1:
                                                        speak("" + i);
                                                        break;
                                                    // Speaks the read-the-explanations line, only in the
                                                    // first countdown.
                                                    case 9:
                                                        if (StartToOnCreat)
                                                            speak(getword(getApplicationContext(), 6));
                                                        break;
                                                }
                                            } else {
                                                if (StartToOnCreat && step == 0) {
                                                    speak(day + getword(getApplicationContext(), 0));
                                                } else if (StartToOnCreat) {
                                                    speak(getword(getApplicationContext(), 3));
                                                    StartToOnCreat = false;
                                                } else {

                                                    speak(getword(getApplicationContext(), 2));
                                                }
                                            }
                                            txt_custom_timer.setText("" + i);
                                        }
                                    }
                                }
                                // The arc gets the value from before the increment.
                                arc_progress.setProgress((incrament++));
                                handler_timer_progress_Center.postDelayed(this, delay);
                            }
                        }
                    };
                    handler_timer_progress_Center.postDelayed(runnable_timer_progress_Center, 0);
                }
            });
        }
    }


    /**
     * Tick loop that counts the motion, restarting from pic_num 0 on each construction.
     * Seconds-based motions alternate a countdown sound and a spoken count, at Time_delayMotion /
     * 2 per tick. Repetition motions cycle the pictures, sounding on odd picture indexes and
     * counting on even ones. Counting happens only while readMeHide is true; before that, the
     * pictures are a preview.
     */
    private class cls_handler_playPic_playSound {
        int Time = 0;
        int delallPic = 1;

        cls_handler_playPic_playSound(final ArrayList<cls_var> arr) {
            try {
                // Reset before the post, so each new loop starts on a sound tick for both kinds of
                // motion.
                pic_num = 0;
                runOnUiThread(new Runnable() {
                    public void run() {
                        Stop_handler_playPicAndSound();
                        handler_playPicAndSound = new Handler();
                        runnable_playPicAndSound = new Runnable() {
                            @Override
                            public void run() {

                                if (Const.SecondMotion(arr.get(step).id)) {
                                    if (readMeHide) {
                                        picIndex = pic_num;

                                        // delallPic is 1, so the ticks alternate: a sound and
                                        // pic_num 1, then a count and pic_num 0. At 450 ms per
                                        // tick this gives one count per 900 ms.
                                        if (pic_num >= delallPic) {
                                            pic_num = 0;
                                            if (++progress <= max_progress)
                                                speak("" + progress);
                                        } else {
                                            player(getApplicationContext(), R.raw.td_countdown);
                                            pic_num++;
                                        }
                                    }
                                } else {

                                    pic_num++;
                                    // With 2 pictures, pic_num 1 gives index 1 and a sound, and
                                    // pic_num 2 gives index 0, a count and a reset, so each
                                    // repetition takes two ticks, as getmilisecStep assumes.
                                    picIndex = pic_num % all_pathSize;

                                    if (pic_num >= all_pathSize) {
                                        pic_num = 0;
                                    }

                                    if (readMeHide) {
                                        if (picIndex % 2 != 0)
                                            player(getApplicationContext(), R.raw.td_countdown);
                                        else {
                                            if (++progress <= max_progress)
                                                speak("" + progress);
                                        }
                                    }
                                }
                                // Past the target, it records calories and moves step on. If
                                // getArrayList returned an empty list, it has already opened the
                                // end screen, and the loop stops without reposting. Otherwise it
                                // announces the rest, prepares a 30-count countdown and redraws
                                // the steps bar.
                                if (progress > max_progress) {
                                    caloresCalculate();
                                    arr_catch = getArrayList(arr, ++step);
                                    if(arr_catch.size()==0){return;}
                                    speak(getword(getApplicationContext(), 5));
                                    AllProgress = 30;
                                    countdownStart = AllProgress;
                                    if (readMeHide) {
                                        show_readMe();
                                    }
                                    CreateProgressBar();
                                } else {
                                    if (readMeHide) {
                                        progress1.setProgress(progress);
                                        if (Const.SecondMotion(arr.get(step).id)) {
                                            txt_allNumber.setText(progress + "/" + max_progress + "s");
                                        } else {
                                            txt_allNumber.setText(progress + "/" + max_progress + "X");
                                        }
                                    }
                                    Log.d("kkkxxxxx_playSound", "playSound------");

                                    if (Const.SecondMotion(arr.get(step).id)) {
                                        // motion_pic is started once and runs until StopMotion_pic
                                        // nulls picHandler.
                                        if (picHandler == null) {
                                            motion_pic();
                                        }
                                    } else {
                                        // arr_catch and arr.get(step) hold the same motion here,
                                        // so both images show the same frame.
                                        Bitmap bitmap = Const.GetBitmap(getApplicationContext(), arr_catch.get(0).path.get(picIndex), Height, Height);
                                        img_main_action.setImageBitmap(bitmap);
                                        if (step < arr.size() && lin_bottonNextMotion.getVisibility() == View.VISIBLE) {
                                            bitmap = Const.GetBitmap(getApplicationContext(), arr.get(step).path.get(picIndex), Height, Height);
                                            img_read_me_next.setImageBitmap(bitmap);
                                        }
                                    }
                                }
                                int tickDelay;
                                if (Const.SecondMotion(arr.get(step).id)) {
                                    // Half the period, because each seconds-based count takes two
                                    // ticks.
                                    tickDelay = Time_delayMotion / 2;
                                } else {
                                    tickDelay = Time_delayMotion;
                                }
                                handler_playPicAndSound.postDelayed(this, tickDelay);
                            }
                        };
                        handler_playPicAndSound.postDelayed(runnable_playPicAndSound, Time);
                    }
                });
            } catch (Exception e) {

            }

        }
    }

    /**
     * Speaks only when mute_beep is true: the flag means enabled, not muted. Each call shuts the
     * previous engine down, creates a new one and speaks on it once it reports ready, flushing
     * anything already queued. Null or empty text is not spoken.
     */
    public void speak(final String text) {
        if (mute_beep) {
            try {
                if (tts != null)
                    tts.shutdown();
                // The one-element array lets the listener reach the engine being built, since the
                // tts field may be replaced by a later call before onInit runs.
                final TextToSpeech[] engine = new TextToSpeech[1];
                engine[0] = tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status != TextToSpeech.ERROR) {
                            // lanExist and lan come from findLan.
                            if (!lanExist) {
                                Log.e("error", "This Language is not supported");
                                engine[0].setLanguage(Locale.ENGLISH);
                            } else
                                engine[0].setLanguage(new Locale(lan));
                            engine[0].setSpeechRate(0.9f);
                            if (text != null) {
                                if (!text.equals("")) {
                                    engine[0].speak(text, TextToSpeech.QUEUE_FLUSH, null);
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Languages for which text to speech falls back to English
     */
    String[] unsupportedLans = {"ar,zh,in,af,hi"};

    /**
     * Reads the stored language into lan and resets the static lanExist for it.
     */
    private void findLan() {
        if (pre == null)
            pre = new cls_Prefs(getApplicationContext());
        lan = pre.Get_Lan();
        lanExist = true;
        // The array holds one comma-joined string, so the loop tests whether that string contains
        // lan; with hi, zh or ar stored, speech falls back to English.
        for (String unSupportlan : unsupportedLans) {
            if (unSupportlan.contains(lan)) {
                lanExist = false;
                break;
            }
        }

    }

    private void player(Context context, int ref) {

        // Plays only when mute_vocal is true, the same inverted sense as in speak. The player
        // releases itself when playback completes.
        if (mute_vocal) {
            final MediaPlayer mediaPlayer = MediaPlayer.create(context, ref);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    if (mp.isPlaying()) {
                        mp.stop();
                    }
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.release();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // Keeps the screen on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Index order: 0 day, 1 excellent, 2 do not forget, 3 contract your muscles, 4 exercise over,
     * 5 time to rest, 6 read the explanations, 7 ready. The strings are read on every call, so
     * they follow the current locale; an index above 7 throws.
     */
    public String getword(Context context, int i) {
        speechWords = new String[]{
                getString(R.string.txt_day_speek),
                getString(R.string.txt_excellent_speek),
                getString(R.string.txt_dontForget_speek),
                getString(R.string.txtContrakt_your_muscles_speel),
                getString(R.string.txt_theExerciseIsOver_speek),
                getString(R.string.txt_IsTimeToRest_speek),
                getString(R.string.txt_ReadTheExplanationsWell),
                getString(R.string.txt_ready_word_speek),
        };
        return speechWords[i];
    }


}
