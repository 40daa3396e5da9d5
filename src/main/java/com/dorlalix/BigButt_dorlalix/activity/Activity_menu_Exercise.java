/*
 * Shows the exercise list for one day or for a morning or night routine, loads it off the UI
 * thread, and hands it to the playback screen. onCreate reads the "day" and "type" extras and
 * calls cast() to bind the views and set the title. If arr is still null, onResume sets
 * Const.typeStepValue and starts AsynkTask through refreshList(); the task fills arr and adapter,
 * and onPostExecute attaches the adapter to the list. Tapping a row opens a tutorial dialog whose
 * image is cycled by a Handler loop over that item's frame paths, and dismissing the dialog stops
 * the loop. The start button or GoToExercise passes arr, step 0, day and type to
 * Activity_Play_Motion and then finishes.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.florent37.shapeofview.shapes.DiagonalView;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.adapter.cls_adapterMenuExercise;
import com.dorlalix.BigButt_dorlalix.custom_dialog.cls_dialog_tutorial;
import com.dorlalix.BigButt_dorlalix.modle.App;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.dorlalix.BigButt_dorlalix.modle.cls_registerBroadCast;
import com.dorlalix.BigButt_dorlalix.modle.cls_var;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@SuppressLint("NewApi")
public class Activity_menu_Exercise extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rec;
    /**
     * Handler that runs the dialog's frame loop; handlerDialog replaces it on each call, and
     * Stop_Handler_Dialog clears its pending runs.
     */
    private Handler timerHandlerHolder;
    private cls_adapterMenuExercise adapter = null;
    private ImageView img_top;
    private cls_registerBroadCast clsReciver;
    private LinearLayout linTopTitle, lin_loads;
    private TextView txt_startExercis;
    private AppBarLayout appBarLayout;
    private DiagonalView DiagonalViewShape;
    private cls_Prefs pr;
    /**
     * Stays null until the background task or the start click loads it; onResume uses null to
     * decide whether a load is still needed.
     */
    private ArrayList<cls_var> arr = null;
    private cls_dialog_tutorial dialog;
    /**
     * Set by the AsynkTask constructor to a third of the height it receives, and used as both
     * width and height of the dialog bitmaps; for example, a height of 1080 gives 360.
     */
    private int BigDialog_height;
    private int mMaxScrollSize;
    /**
     * pic_num is the frame index shown in the dialog and all_pathSize is that item's frame count.
     * dayNumber stays 1 only when the intent has no extras bundle; a bundle without a "day" key
     * makes getInt return 0.
     */
    private int height, width, dayNumber = 1, pic_num = 0, all_pathSize = 0;
    private String type;
    /**
     * Static, so every instance shares it; it holds the position of the last opened tutorial so
     * playAnim can restart that one.
     */
    private static  int posCach = 0;

    /**
     * انتقال به صفحه تمرین
     */
    public void GoToExercise(){
        Intent intent = new Intent(getApplicationContext(), Activity_Play_Motion.class);
        // With no list loaded, or an empty one, the screen closes instead of starting playback.
        if(arr == null || arr.size()==0) {
            finish();
            return;
        }
        intent.putExtra("step", 0);
        intent.putExtra("arr", arr);
        intent.putExtra("day", dayNumber);
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }

    @SuppressLint("StaticFieldLeak")
    class AsynkTask extends AsyncTask<Void, Void, Void> {
        private int height, width;

        AsynkTask(int height, int width, ArrayList<cls_var> arr) {
            this.height = height;
            this.width = width;

            // The task keeps its own copies of the size, and BigDialog_height is derived from that
            // height here, before the task runs.
            BigDialog_height = height / 3;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lin_loads.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Runs on a worker thread and writes the outer arr and adapter fields, which
            // onPostExecute then reads on the UI thread. Const.typeStepValue must already be set,
            // which onResume does before calling refreshList.
            arr = Const.getJsonConvertToList2( getApplicationContext(),dayNumber,Const.typeStepValue);

            adapter = new cls_adapterMenuExercise(Activity_menu_Exercise.this, arr);
            adapter.setSize(height, width);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            rec.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            rec.setItemViewCacheSize(20);
            rec.setDrawingCacheEnabled(true);

            // The adapter built in the background is attached only here on the UI thread, and only
            // after that is the loading panel hidden.
            rec.setAdapter(adapter);
            lin_loads.setVisibility(View.GONE);

            if (arr!=null)
                Log.d("kkkk_EmptyArray",""+arr.size());
            else
                Log.d("kkkk_EmptyArr","null");

            App.ADGoolge(Activity_menu_Exercise.this, "", App.typeAdGoogle.banner);

        }

    }

    /**
     * Runs before onCreate, so pr is created here from newBase. The stored language is applied to
     * newBase before Calligraphy wraps it, and the default font is configured only when
     * Const.RightApp is set.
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
        App.loads_ads_mInterstitialAd(this);

        DiagonalViewShape = findViewById(R.id.DiagonalViewShape);
        linTopTitle = findViewById(R.id.linTopTitle);
        lin_loads = findViewById(R.id.lin_loads);

        ImageView img_back = findViewById(R.id.img_back_toolbar);
        img_back.setOnClickListener(this);

        txt_startExercis = findViewById(R.id.txt_startExercis);
        txt_startExercis.setOnClickListener(this);

        // The button shows "..." first; 1200 ms later it gets its real text and a flash animation.
        // The Handler is created on the main thread, so runOnUiThread runs its block at once.
        txt_startExercis.setText("...");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        txt_startExercis.setText(getString(R.string.btn_GoText));
                        YoYo.with(Techniques.Flash)
                                .playOn(txt_startExercis);
                    }
                });

            }
        }, 1200);

        rec = findViewById(R.id.my_recycler_view);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        rec.setLayoutManager(manager);

        img_top = findViewById(R.id.img_topMenu);
        appBarLayout = findViewById(R.id.appbarmenu);
        TextView txt_titleToolbar = findViewById(R.id.txt_title_toolbar);

        Typeface tf;
        if(Const.RightApp) {
            tf = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        }else{
            tf = Typeface.createFromAsset(getAssets(), "fonts/countdown.ttf");
        }

        txt_titleToolbar.setTypeface(tf);
        txt_startExercis.setTypeface(tf);

        // The width is set equal to the height, and both are later passed to the adapter through
        // AsynkTask.
        height = Const.getSizeScreen(this);
        width = height;

        // type must be non-null by this point because equals is called on it; it is compared with
        // the string form of Const.type_step values to choose the toolbar title.
        if (type.equals(Const.type_step.morning + "")) {
            txt_titleToolbar.setText("Good Morning");

        } else if (type.equals(Const.type_step.night + "")) {
            txt_titleToolbar.setText("Good Night");

        } else {
            txt_titleToolbar.setText(getString(R.string.txt_title_title_days) + " " + dayNumber);
        }

    }

    @Override
    protected void onResume() {
        // Loads only when nothing is loaded yet, so returning to this screen does not reload the
        // list. An empty typeStepValue is first derived from type.
        if (arr==null){
            if (Const.typeStepValue == null || Const.typeStepValue.equals(""))
                Const.typeStepValue = Const.get_type(type);
            refreshList();
        }
        // Restarts the tutorial frame loop if the dialog is still open.
        playAnim();
        super.onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_list);

        // Called from onCreate on the UI thread, so the block runs at once and the views are bound
        // before onResume.
        runOnUiThread(new Runnable() {
            @SuppressLint({"ClickableViewAccessibility", "NewApi"})
            @Override
            public void run() {
                // =================GET=====================

                Bundle bundle = Activity_menu_Exercise.this.getIntent().getExtras();
                if (bundle != null) {
                    dayNumber = bundle.getInt("day");
                    type = bundle.getString("type");
                }
                // =================CAST=====================

                cast();
                // ======================ACTION================
                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                        float y = appBarLayout.getY();

                        float totalScroll = appBarLayout.getTotalScrollRange();

                        // While the bar collapses, y moves from 0 toward -totalScroll, so 1 +
                        // ratio fades from 1 to 0; for example, y = -150 with totalScroll = 300
                        // gives a ratio of -0.5 and an alpha of 0.5.
                        float ratio = y / totalScroll;

                        linTopTitle.setAlpha(
                                1 - (-1 * ratio)
                        );

                        img_top.setAlpha(
                                1 - (-1 * ratio)
                        );
                    }
                });
                // Both listeners run on every offset change; this one sets the same alphas and
                // also fades DiagonalViewShape.
                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        float y = appBarLayout.getY();

                        float totalScroll = appBarLayout.getTotalScrollRange();

                        float ratio = y / totalScroll;

                        linTopTitle.setAlpha(
                                1 - (-1 * ratio)
                        );

                        img_top.setAlpha(
                                1 - (-1 * ratio)
                        );

                        DiagonalViewShape.setAlpha(1 - (-1 * ratio));
                    }
                });
                // =================Recycler TouchEvent=====================

                final GestureDetector gestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                });

                rec.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                        View child = rv.findChildViewUnder(e.getX(), e.getY());
                        if (child != null && gestureDetector.onTouchEvent(e)) {

                            int posClick = rv.getChildLayoutPosition(child);

                            // The dialog is created once and reused. A tap while it is already
                            // showing does not restart the animation or change posCach.
                            if(dialog == null)
                                dialog = new cls_dialog_tutorial(Activity_menu_Exercise.this);

                            if(!dialog.isShowing()) {
                                dialog.show();
                                Log.d("kkkkk", "Click-------" + posClick);
                                handlerDialog(posClick);
                                posCach = posClick;
                            }

                                // Registered on every qualifying tap; dismissing the dialog stops
                                // the frame loop so it does not keep posting.
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        Stop_Handler_Dialog();
                                        Log.d("kkkkk", "dismisssssStop");
                                    }
                                });
                        }

                        System.out.print("Failed to load Editor class.");

                        // Returns false so touches are never intercepted, and the list still
                        // scrolls and its rows still get their events.
                        return false;
                    }

                    @Override
                    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }

                });
            }

        });

    }

    public void refreshList() {
        // Falls back to the screen size when cast() has not yet set height.
        if (height <= 0) {
            height = Const.getSizeScreen(this);
            width = height;
        }

        AsynkTask asynkTask = new AsynkTask(height, width, null);
        asynkTask.execute();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.txt_startExercis:
                try {
                    // If the background load has not finished, the list is loaded on the UI thread
                    // here. Any exception in this branch closes the screen through back().
                    if (arr == null) {
                        arr =  Const.getJsonConvertToList2( getApplicationContext(),dayNumber,Const.typeStepValue);
                    }

                    if(arr == null){
                        Toast.makeText(this,"Null Array",Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }

                    Intent intent = new Intent(getApplicationContext(), Activity_Play_Motion.class);
                    intent.putExtra("arr", arr);
                    intent.putExtra("step", 0);
                    intent.putExtra("day", dayNumber);
                    intent.putExtra("type", type);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    back();
                }
                break;

            case R.id.img_back_toolbar:
                back();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    private void back() {
        finish();
    }

    /**
     * Starts a looping frame animation for the tapped item inside the tutorial dialog. It stops
     * the loop running before, resets the counters and creates a new Handler each call.
     */
    private void handlerDialog(final int position) {
        pic_num = 0;
        all_pathSize = 0;
        // Needs adapter to be built already; the selected item fills the dialog's title, text and
        // frame list.
        final cls_var item = adapter.getItem(position);
        dialog.cls_var = item;
        dialog.txt_dialog_title.setText(item.name_action);
        dialog.txt_dialog_content.setText(item.info);

        all_pathSize = item.path.size();

        Stop_Handler_Dialog();
        timerHandlerHolder = new Handler();
        Runnable timerRunnable = new Runnable() {
            @Override
            public void run() {
                try {

                    // Items for which Const.SecondMotion is true change frame every 250 ms, and
                    // the rest every 1400 ms. The next run is posted before the frame is drawn, so
                    // the loop keeps going even if drawing fails.
                    if (Const.SecondMotion(item.id)) {
                        timerHandlerHolder.postDelayed(this, 250L);
                        // The index moves forward before drawing and wraps at the frame count.
                        // With 3 frames the order shown is 1, 2, 0, 1, and so on; with 1 frame it
                        // stays at 0.
                        pic_num++;
                        if (pic_num == all_pathSize)
                            pic_num = 0;
                    } else {
                        timerHandlerHolder.postDelayed(this, 1400L);
                        pic_num++;
                        if (pic_num == all_pathSize)
                            pic_num = 0;
                    }

                    String path = item.path.get(pic_num % all_pathSize);
                    if (path != null) {
                        Bitmap bitmap = Const.GetBitmap(Activity_menu_Exercise.this,path,BigDialog_height,BigDialog_height);
                        dialog.img_TutorDialog.setImageBitmap(bitmap);
                    }

                } catch (Exception e) {
                }

                // The loop stops itself once the dialog is no longer showing.
                if(!dialog.isShowing()){
                    Stop_Handler_Dialog();
                    Log.d("kkkkk","if (!dialog.isShowing())");
                }
                Log.d("kkkkk","play Holder");

            }
        };

        // A delay of 0 shows the first frame on the next pass of the message loop.
        timerHandlerHolder.postDelayed(timerRunnable, 0);
    }

    public void Stop_Handler_Dialog() {
        if (timerHandlerHolder != null) {
            // A null token removes every pending callback and message of this Handler, which ends
            // the frame loop.
            timerHandlerHolder.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Restarts the loop for posCach only when the dialog is showing and Const.playAnimeDialogMenu
     * is set; any exception is ignored.
     */
    public  void playAnim(){
        try {
            if (dialog != null)
                if (dialog.isShowing())
                    if (Const.playAnimeDialogMenu) {
                        handlerDialog(posCach);
                    }
        }catch (Exception e){

        }

    }

    @Override
    protected void onStop() {
        // Unregisters the network receiver if one is held, and drops the reference so a later
        // onStop does not unregister it again.
        if (clsReciver != null) {
            if (clsReciver.mNetworkReceiver != null) {
                unregisterReceiver(clsReciver.mNetworkReceiver);
                clsReciver = null;
            }
        }

        super.onStop();
    }
}
