/*
 * A tutorial dialog with a title row inflated for the current text direction, an image, a close
 * button and a video button. cast picks the right-aligned or left-aligned title layout from
 * Const.RightApp, looks up the public views the caller fills, and sizes the image as a square from
 * Const.getSizeScreen. The video button stops the host activity's handler and then plays the video
 * described by the public cls_var field, so the host must be an Activity_menu_Exercise.
 */
package com.dorlalix.BigButt_dorlalix.custom_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.activity.Activity_menu_Exercise;
import com.dorlalix.BigButt_dorlalix.modle.App;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_var;
import com.dorlalix.BigButt_dorlalix.modle.get_codeAdmob;

public class cls_dialog_tutorial extends Dialog implements View.OnClickListener{

    //region Init_Var
    private Activity activity;
    public TextView txt_dialog_lable_Description;
    public   ImageView img_TutorDialog;
    /**
     * Created empty in the constructor; the caller fills it before the video button is used, since
     * it is passed to Const.watchYoutubeVideo.
     */
    public cls_var cls_var;
    public  TextView txt_dialog_title,txt_dialog_content;
    private  View view;
    //endregion

    //region ctor
    public cls_dialog_tutorial(Activity activity) {
        super(activity);
        this.activity=activity;
        cls_var= new cls_var();

    }
    //endregion


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tutorials);
        cast();
    }
//region func
    private void cast()
    {

        LinearLayout lin_title= findViewById(R.id.lin_title);
        txt_dialog_content= findViewById(R.id.txt_dialog_content);
        // Cleared first so only one title layout is present at a time.
        lin_title.removeAllViews();
        if (Const.RightApp) {
             view= getLayoutInflater().inflate(R.layout.item_title_dialog_right, null);
             lin_title.setHorizontalGravity(Gravity.END);
            txt_dialog_content.setGravity(Gravity.RIGHT);
        }
        else {
             view = getLayoutInflater().inflate(R.layout.item_title_dialog_left, null);
            lin_title.setHorizontalGravity(Gravity.START);
            txt_dialog_content.setGravity(Gravity.LEFT);
        }
        lin_title.addView(view);
        // Runs after addView, so the lookup also covers the inflated title row.
        txt_dialog_title=findViewById(R.id.txt_dialog_title);
        txt_dialog_lable_Description=findViewById(R.id.txt_dialog_lable_Description);

        img_TutorDialog= findViewById(R.id.img_TutorDialog);
        TextView txt_btnTutorDialog= findViewById(R.id.txt_btnTutorDialog);
        ImageView img_back_dialog_video= findViewById(R.id.img_back_dialog_video);
        img_back_dialog_video.setOnClickListener(this);
        txt_btnTutorDialog.setOnClickListener(this);
        // The image is made square, 100 px smaller than the value from Const.getSizeScreen; e.g.
        // 1080 gives 980 × 980.
        int size= Const.getSizeScreen(activity);
        img_TutorDialog.getLayoutParams().height=size-100;
        img_TutorDialog.getLayoutParams().width=size-100;
    }
    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R. id.txt_btnTutorDialog:
                this.dismiss();
                break;
            // Casts the host activity, so any other host throws ClassCastException; the video
            // opens with App.mContext while the dialog stays open.
            case R.id.img_back_dialog_video:

                ((Activity_menu_Exercise)activity).Stop_Handler_Dialog();
                Const.watchYoutubeVideo(App.mContext,cls_var);
                break;

        }

    }

    private void ADGoolgeDialog()
    {

        RelativeLayout relativeLayout = findViewById(R.id.rel_banner);
        relativeLayout.removeAllViews();
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(get_codeAdmob.banner_ad_unit_idMe);
        adView.loadAd(App.StartAds());
        relativeLayout.addView(adView);

    }
    //endregion
}
