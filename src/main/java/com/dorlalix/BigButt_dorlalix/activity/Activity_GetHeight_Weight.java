/*
 * Lets the user choose a height by scrolling a vertical ScrollView, a weight by scrolling an
 * ObservableHorizontalScrollView, and a gender with two images, then stores them in cls_Prefs.
 * onCreate binds the views, sizes the sections from the screen height, and registers the activity
 * as scroll listener on both scrollers. It then either loops a help animation until the overlay is
 * dismissed or runs dynamicAnimAction straight away; that method animates both scrollers to their
 * saved offsets or to defaults. onScrollChanged turns each pixel offset into the displayed
 * centimetres and kilograms. Saving asks for confirmation through CustomBaseDialog_save_weight and
 * then returns to the caller or to Activity_Main.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.custom_dialog.CustomBaseDialog_save_weight;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.ObservableHorizontalScrollView;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_GetHeight_Weight extends Activity implements  View.OnClickListener , ViewTreeObserver.OnScrollChangedListener {
    private ImageView img_save_tik,img_btn_ok,img_cancle,img_boy,img_girl,img_help_vertical,img_help_horizentall,userinfo_body;
    private CustomBaseDialog_save_weight saveDialog;
    private TextView txt_weight_value,txt_height,txt_title,txt_lable_height,txt_lable_weight,txt_saveBtn;
    private ObservableHorizontalScrollView scrollWeight;
    private ScrollView scrollHeight;
    private Context context;
    private Handler helpHandler;
    /**
     * Last pixel offsets read in onScrollChanged; save() stores them so dynamicAnimAction can
     * restore the same positions.
     */
    private   int scrollX,scrollY;
    private cls_Prefs pr;
    private RelativeLayout relMain_helps,rel_pointer,rel_space,rel_userinfo_body,rel_1,rel_2,rel_3;
    private LinearLayout lin_save,lin_loads;
    /**
     * Set only when the tutorial overlay is shown; dismissing the overlay calls it to start the
     * scroll animation.
     */
    private  result res;
    private  String strPage="";
    /**
     * Default target offsets in pixels, used when no position is saved or a saved coordinate is 0.
     */
    private int _scrollX=1024,_scrollY=300;

    @Override
    protected void attachBaseContext(Context newBase) {
        if(pr==null){
            pr = new cls_Prefs(newBase);
        }
        Const.setLocale(newBase,pr.Get_Lan());

        Const.RTL_SET(pr);

        if(!Const.RightApp) {
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Coves_Bold.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }

        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);
        cast();
        context=this;
        scrollWeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only on finger lift is the custom scroller task started; returning false lets
                // the scroll view still handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollWeight.startScrollerTask();
                }

                return false;
            }
        });
    }

    @Override
    public void onScrollChanged() {
        scrollY=scrollHeight.getScrollY();
        scrollX=scrollWeight.getScrollX();
        // An offset of 0 shows "0", not the formula's 85. Otherwise the height is dp/2 + 85: at
        // density 2, scrollY 400 gives 200 dp, shown as 185.
        if(scrollY==0){
            txt_height.setText("0");
        }else {
            int heightDp=Activity_GetHeight_Weight.  px2dip(context,scrollY);
            txt_height.setText((heightDp/2) +85+"");
        }

        // The weight is dp/7 + 25, so offset 0 matches the formula's 25. At density 2, scrollX
        // 1024 gives 512 dp, and 512/7 = 73, shown as 98.
        if(scrollX==0){
            txt_weight_value.setText("25");
        }else {
            int weightDp=Activity_GetHeight_Weight.  px2dip(context,scrollX);
            txt_weight_value.setText((weightDp/7) +25+"");
        }
    }

    private void cast(){
        // pr is replaced here even though attachBaseContext already created one; setgirl_boy and
        // onClick use this instance.
        pr=new cls_Prefs(this);
        txt_weight_value =findViewById(R.id.txt_weight_value);

        img_save_tik =findViewById(R.id.img_save_tik);
        img_help_vertical =findViewById(R.id.img_help_vertical);
        img_help_horizentall =findViewById(R.id.img_help_horizentall);

        img_btn_ok =findViewById(R.id.img_btn_ok);
        img_cancle =findViewById(R.id.img_cancle);
        lin_save =findViewById(R.id.lin_save);
        lin_loads =findViewById(R.id.lin_loads);
        txt_saveBtn=findViewById(R.id.txt_saveBtn);
        lin_loads.setVisibility(View.GONE);

        relMain_helps =findViewById(R.id.relMain_helps);
        relMain_helps.setVisibility(View.VISIBLE);

        txt_height =findViewById(R.id.txt_height);
        txt_lable_height =findViewById(R.id.txt_lable_height);
        txt_lable_weight =findViewById(R.id.txt_lable_weight);
        img_boy =findViewById(R.id.img_boy);
        img_girl =findViewById(R.id.img_girl);

        txt_title =findViewById(R.id.txt_title);
        scrollWeight =findViewById(R.id.scrollview_weight);
        scrollHeight =findViewById(R.id.scrollview_Height);

        userinfo_body =findViewById(R.id.userinfo_body);
        rel_pointer =findViewById(R.id.rel_pointer);
        rel_space =findViewById(R.id.rel_space);
        rel_userinfo_body =findViewById(R.id.rel_userinfo_body);
        txt_height.setText("0") ;

        rel_2 =findViewById(R.id.rel_2);
        rel_3 =findViewById(R.id.rel_3);

        setSize();


        img_btn_ok.setOnClickListener(this);
        img_cancle.setOnClickListener(this);
        lin_save.setOnClickListener(this);
        relMain_helps.setOnClickListener(this);
        img_boy.setOnClickListener(this);
        img_girl.setOnClickListener(this);

        // Both scrollers report to the same onScrollChanged, which re-reads both offsets each
        // time.
        scrollWeight.getViewTreeObserver().addOnScrollChangedListener(this);
        scrollHeight.getViewTreeObserver().addOnScrollChangedListener(this);
        help();

         Bundle extras = getIntent().getExtras();
        if(extras!=null){
            strPage= extras.getString("page");
        }

        setgirl_boy();

     }

    private void setSize(){

        int pixel= Const.getSizeScreenHeight(this);

        // Only on screens taller than 960 px is the title shown; when Const.RightApp is also true,
        // the asset typefaces are applied as well.
        if(pixel>960){
            txt_title.setVisibility(View.VISIBLE);

            if(Const.RightApp) {
                Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
                Typeface tf_count = Typeface.createFromAsset(getAssets(), "fonts/countdown.ttf");

                txt_title.setTypeface(myTypeface);
                txt_saveBtn.setTypeface(myTypeface);
                txt_weight_value.setTypeface(tf_count);
                txt_height.setTypeface(tf_count);
                txt_lable_height.setTypeface(tf_count);
                txt_lable_weight.setTypeface(tf_count);
            }
        }

        int halfPixel=pixel/2;
        // sectionHeight is half the screen height in pixels, plus a twelfth of that half. For
        // example, 1920 gives 960 + 80 = 1040, rel_space gets 2080 - 104 = 1976, and the pointer
        // margin is 1040 - 130 = 910.
        int sectionHeight=halfPixel+halfPixel/12;

        rel_2.getLayoutParams().height=sectionHeight;
        rel_userinfo_body.getLayoutParams().height=sectionHeight;
        userinfo_body.getLayoutParams().height=sectionHeight;
        rel_space.getLayoutParams().height=2*sectionHeight-sectionHeight/10;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, sectionHeight -sectionHeight/8, 0, 0);
        rel_pointer.setLayoutParams(params);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void help(){

        // With the tutorial flag off, the overlay is hidden and the animation starts at once; with
        // it on, the animation waits until the overlay or OK is tapped.
        if(!new cls_Prefs(this).Get_tutorShow()) {
            relMain_helps.setVisibility(View.GONE);
            dynamicAnimAction();
        }
        else {
            res = new result() {
                @Override
                public void succesfull(boolean success) {
                    if (success) {
                         dynamicAnimAction();
                    }
                }
            };

            helpHandler = new Handler();
            helpHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    YoYo.with(Techniques.SlideOutUp)
                            .duration(4000)
                            .playOn(img_help_vertical);

                    YoYo.with(Techniques.SlideOutLeft)
                            .duration(4000)
                            .playOn(img_help_horizentall);

                    // The runnable reposts itself every second. It keeps replaying the 4-second
                    // slides until dynamicAnimAction, or onDestroy, clears helpHandler's queue.
                    helpHandler.postDelayed(this, 1000);
                }
            }, 0);

        }
    }

    private void dynamicAnimAction(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Expects the list as [x, y] strings in the order save() writes them; a stored 0
                // keeps the default.
                ArrayList<String> lstXY=pr.Get_PositionWeightHeight();


                if(lstXY.size()>0) {
                    _scrollX=Integer.parseInt(lstXY.get(0))==0?_scrollX:Integer.parseInt(lstXY.get(0));
                    _scrollY=Integer.parseInt(lstXY.get(1))==0?_scrollY:Integer.parseInt(lstXY.get(1));
                }
                ObjectAnimator objAnim = ObjectAnimator.ofInt(scrollHeight, "scrollY", _scrollY);
                objAnim.setDuration(900);
                objAnim.start();


                // The weight animation starts 800 ms after the 900 ms height animation. It also
                // stops the help loop, so the hints end once both scrollers move.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator objAnim2 = ObjectAnimator.ofInt(scrollWeight, "scrollX", _scrollX);
                        objAnim2.setDuration(900);
                        objAnim2.start();
                        if(helpHandler!=null){
                            helpHandler.removeCallbacksAndMessages(null);
                        }
                    }
                }, 800);

            }
        }, 300);
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest dp for positive values: at density 2, 3 px
     * is 1.5, which becomes 2.
     */
    public static int px2dip(Context cnx,float pixel) {
        float density = cnx.getResources().getDisplayMetrics().density;
        return (int) (pixel/density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Both the overlay and the OK image hide the help overlay and start the animation, but
        // only when res was set in help().
        switch (v.getId()){
            case R.id.img_cancle:
                this.goto_MainActivity();
                break;
            case R.id.relMain_helps:
                relMain_helps.setVisibility(View.GONE);
                if(res!=null) {
                    res.succesfull(true);
                }
                break;
            case R.id.img_btn_ok:
                relMain_helps.setVisibility(View.GONE);
                if(res!=null){
                    res.succesfull(true);
                }
                break;
            case R.id.lin_save:
                  save();
                break;
            case R.id.img_boy:
                // Preferences are written and the view refreshed only when the stored value does
                // not already contain the chosen type, so tapping the current gender does nothing.
                if(!pr.Get_MenOrWomens().contains(Const.type_person.boy.toString())){
                    pr.Set_MenOrWomens(Const.type_person.boy.toString());
                    this.setgirl_boy();
                }
                break;
            case R.id.img_girl:
                if(!pr.Get_MenOrWomens().contains(Const.type_person.girl.toString())){
                    pr.Set_MenOrWomens(Const.type_person.girl.toString());
                    this.setgirl_boy();
                }
                break;
        }
    }

    private interface result{
        public void succesfull(boolean success);
    }

    private void setgirl_boy() {

        if(pr==null){
            pr= new cls_Prefs(Activity_GetHeight_Weight.this);
        }

        // Both backgrounds are reset first, so only the selected image keeps the border. Any
        // stored value without "boy", including an empty one, selects girl.
        img_boy.setBackgroundResource(R.drawable.circular_select);
        img_girl.setBackgroundResource(R.drawable.circular_select);
        ImageView im_selected;

        if(pr.Get_MenOrWomens().contains(Const.type_person.boy.toString())){
            im_selected =img_boy;
            userinfo_body.setImageResource(R.drawable.userinfo_body_boy);
            img_boy.setBackgroundResource(R.drawable.circular_select_border);
        }
        else{
            im_selected =img_girl;
            userinfo_body.setImageResource(R.drawable.userinfo_body_girl);
            img_girl.setBackgroundResource(R.drawable.circular_select_border);
        }

        YoYo.with(Techniques.Wave)
                .playOn(im_selected);

        YoYo.with(Techniques.FadeIn)
                .playOn(userinfo_body);
    }

    private void goto_MainActivity(){
        lin_loads.setVisibility(View.VISIBLE);

        // When opened with a "page" extra containing "settings", the activity just closes back to
        // its caller; otherwise Activity_Main is started first.
        if(strPage.contains("settings")){
            finish();
        }
        else{
            startActivity(new Intent(Activity_GetHeight_Weight.this, Activity_Main.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(helpHandler!=null){
            helpHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and goto_MainActivity then still opens
        // Activity_Main unless the activity came from settings.
        super.onBackPressed();
        goto_MainActivity();
    }

    private void save(){

        saveDialog= new CustomBaseDialog_save_weight(this, new CustomBaseDialog_save_weight.result() {
            @Override
            public void save(boolean confirmed) {
                    if(confirmed){
                        YoYo.with(Techniques.Flash)
                                .playOn(img_save_tik);

                        // The values are parsed back from the displayed text, which
                        // onScrollChanged keeps as plain integers, so the stored numbers match
                        // what the user saw.
                        pr.Set_Height(Integer.parseInt(txt_height.getText().toString()));
                        pr.Set_Weight(Integer.parseInt(txt_weight_value.getText().toString()));

                        ArrayList<String> lstXY =new ArrayList<>();
                        lstXY.add(0,scrollX+"" );
                        lstXY.add(1,scrollY+"" );

                        pr.Set_PositionWeightHeight(lstXY);

                        Log.d("kkkkkkk",scrollX+"  "+scrollY);

                        goto_MainActivity();
                    };

            }

        } );
        saveDialog.show();

        // The dialog's text views are filled only after show(), and only when it is showing, with
        // unit suffixes added.
        if(saveDialog.isShowing()) {
            saveDialog.txt_height.setText(txt_height.getText().toString() + " CM");
            saveDialog.txt_weight.setText(txt_weight_value.getText().toString() + " KG");
        }

    }

}
