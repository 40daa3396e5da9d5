/*
 * A smaller information dialog on the flyco BaseDialog with rate, Telegram and exit rows.
 * onCreateView inflates the layout at 85% of the width and keeps the rows, and setUiBeforShow then
 * attaches their handlers, so it needs onCreateView to have run first.
 */
package com.dorlalix.BigButt_dorlalix.custom_dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.base.BaseDialog;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.Const;

public class CustomBaseDialog_info extends BaseDialog<CustomBaseDialog_info> {
    private LinearLayout lin_btn_telegram;
    private LinearLayout lin_btn_rate, lin_btn_exit,lin_btn_OtherApp;
    private  Activity ac;
    public CustomBaseDialog_info(Activity context) {
        super(context);
        ac=context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_info, null);
        lin_btn_rate = inflate.findViewById(R.id.lin_btn_rate);
        lin_btn_exit = inflate.findViewById(R.id.lin_btn_exit);
        lin_btn_telegram = inflate.findViewById(R.id.lin_btn_telegram);

        return inflate;
    }


    /**
     * Rate and Telegram close the dialog after acting, and exit ends the process.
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

                // ACTION_VIEW on the tg URI; without an app that handles the scheme, startActivity
                // throws ActivityNotFoundException.
                Uri uri = Uri.parse("tg://resolve?domain=example_channel");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ac.startActivity(intent);

                dismiss();

            }
        });
        lin_btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.exit(0);
                dismiss();

            }
        });

    }
}
