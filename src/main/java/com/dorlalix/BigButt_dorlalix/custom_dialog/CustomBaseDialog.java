/*
 * A rate-and-links dialog built on the flyco BaseDialog. onCreateView inflates the layout at 85%
 * of the width, keeps the button rows, right-aligns the rating text when Const.RightApp is set and
 * starts a shake animation on the rate button. setUiBeforShow then wires each row: rate, Telegram
 * and exit close the dialog after acting, while the three other-app rows bounce and leave it open.
 * The handlers use the button fields set in onCreateView, so that method must run first.
 */
package com.dorlalix.BigButt_dorlalix.custom_dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.flyco.dialog.widget.base.BaseDialog;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.Const;

public class CustomBaseDialog extends BaseDialog<CustomBaseDialog> {
  private LinearLayout lin_btn_telegram,lin_btn_OtherApp_downloads_instagram,lin_btn_OtherApp_increase;
    private LinearLayout lin_btn_rate, lin_btn_exit,lin_btn_OtherApp;
    /**
     * The activity given at construction; it loads the animation and starts activities for the
     * handlers.
     */
    private  Activity ac;
    public CustomBaseDialog(Activity context) {
        super(context);
        ac=context;
    }

    @Override
    public View onCreateView() {
        // Sizes the dialog to 85% of the screen width.
        widthScale(0.85f);

        View inflate = View.inflate(mContext, R.layout.dialog_custom_base, null);
        lin_btn_rate = inflate.findViewById(R.id.lin_btn_rate);
        lin_btn_exit = inflate.findViewById(R.id.lin_btn_exit);
        lin_btn_telegram = inflate.findViewById(R.id.lin_btn_telegram);
        lin_btn_OtherApp= inflate.findViewById(R.id.lin_btn_OtherApp);
        lin_btn_OtherApp_downloads_instagram=inflate.findViewById(R.id.lin_btn_OtherApp_downloads_instagram);
        lin_btn_OtherApp_increase=inflate.findViewById(R.id.lin_btn_OtherApp_increase);
        TextView txt_content_rate = inflate.findViewById(R.id.txt_contentrate);
        // Right-aligns the rating text only when the app is in right-to-left mode; otherwise the
        // layout's own gravity stays.
        if (Const.RightApp)
            txt_content_rate.setGravity(Gravity.RIGHT);

        // The shake animation runs once on the rate button as soon as the view is built.
        Animation anim = AnimationUtils.loadAnimation(ac, R.anim.shake);

        lin_btn_rate.startAnimation(anim);

        return inflate;
    }


    /**
     * Attaches the click handlers; every button field must already have been assigned by
     * onCreateView.
     */
    @Override
    public void setUiBeforShow() {


        lin_btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Const.Rate(ac);
                dismiss();

            }
        });
        lin_btn_telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the Telegram link with ACTION_VIEW; if no installed app handles the tg
                // scheme, startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse("tg://resolve?domain=example_channel");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ac.startActivity(intent);

                dismiss();

            }
        });
        lin_btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ends the whole process with status 0, not just this dialog.
                System.exit(0);
                dismiss();

            }
        });
        lin_btn_OtherApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays a bounce on the tapped row, then passes a package name to
                // Const.GoToGoogleApp; the dialog stays open afterwards.
                YoYo.with(Techniques.Bounce)
                        .playOn(view);
                Const.GoToGoogleApp(ac,"com.example.new_fatbelly2");
            }
        });
        lin_btn_OtherApp_downloads_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.with(Techniques.Bounce)
                        .playOn(view);
                Const.GoToGoogleApp(ac,"com.example.picefect");
            }
        });
        lin_btn_OtherApp_increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.with(Techniques.Bounce)
                        .playOn(view);
                Const.GoToGoogleApp(ac,"com.example.height_increasing");
            }
        });


    }
}
