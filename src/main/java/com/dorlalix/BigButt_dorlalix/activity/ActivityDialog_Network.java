/*
 * Shows a transparent, title-less warning dialog about the network connection. The yes image
 * closes the dialog only when Const.isOnline() returns true, and otherwise flashes the description
 * text. The no image closes it and starts Activity_Main with FLAG_ACTIVITY_CLEAR_TOP and an
 * "Exit_me" extra. onCreate stores the activity as finishAlertDialog's static result listener, so
 * other code can close it through finish(boolean). A static flag records visibility across
 * onResume and onPause, and onStop finishes the activity.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.dorlalix.BigButt_dorlalix.modle.finishAlertDialog;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityDialog_Network extends Activity implements finishAlertDialog.result  {
    private cls_Prefs pr;

    /**
     * Static, so all instances share it: onResume sets it true, onPause sets it false, and
     * isActivityVisible reads it.
     */
    private static boolean activityVisible;
    @Override
    protected void attachBaseContext(Context newBase) {
        if (Const.RightApp) {
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/OpenSans-Light.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }

        // attachBaseContext runs before onCreate, so pr is created here from newBase. The saved
        // language is applied to newBase before the context is wrapped and attached.
        if(pr==null){
            pr = new cls_Prefs(newBase);
        }
        Const.setLocale(newBase,pr.Get_Lan());
      super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView; calling it after the
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_warning_network);
        // Stores this activity in a static field so finishAlertDialog can reach it through the
        // result callback; onDestroy clears it.
        finishAlertDialog.res=this;
        cast();
    }

    private void cast(){
        ImageView img_yes=findViewById(R.id.img_yes);
        ImageView img_no=findViewById(R.id.img_no);

        img_yes.setOnClickListener(new onclick());
        img_no.setOnClickListener(new onclick());
    }

    /**
     * Back is swallowed, so the user can leave the dialog only through the two images; onStop can
     * also close it.
     */
    @Override
    public void onBackPressed() {
    }
     private class onclick implements View.OnClickListener{
         @Override
         public void onClick(View v) {
             if(v.getId()==R.id.img_yes){
                 // When the device is still offline the dialog stays open and the flash prompts
                 // the user again.
                 if(Const.isOnline() ) {
                     Log.d("kkkkkkkk","yesssss");
                     finish();
                 }else{
                     TextView txt_description=findViewById(R.id.tv_description);
                     YoYo.with(Techniques.Flash).playOn(txt_description);
                 }
             }else if(v.getId()==R.id.img_no){
                 finish();
                 Intent intent = new Intent(getApplicationContext(), Activity_Main.class);
                 // CLEAR_TOP makes an existing Activity_Main come to the top and clears the
                 // activities above it; what "Exit_me" does is up to Activity_Main.
                 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 intent.putExtra("Exit_me", true);
                 startActivity(intent);
             }
         }
     }



    /**
     * Callback from finishAlertDialog: the boolean is ignored and the activity simply closes, with
     * any exception from finish() swallowed.
     */
    @Override
    public void finish(boolean isInternet) {
        try {
            finish();
        }catch (Exception ex){

        }
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }
    @Override
    protected void onResume() {
        super.onResume();
        activityResumed();
        Log.d("kkkkk", "onResume");
    }
    @Override
    protected void onPause() {
        super.onPause();
        activityPaused();
        Log.d("kkkkk", "onPause");
    }
    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }


    /**
     * Finishing in onStop means a dialog that goes out of view is discarded rather than kept in
     * the back stack.
     */
    @Override
    protected void onStop() {
        super.onStop();
         finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still points to this instance, so a newer
        // instance that registered itself is not unregistered.
        if (finishAlertDialog.res == this)
            finishAlertDialog.res = null;
    }

}
