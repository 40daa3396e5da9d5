/*
 * Asks whether to save the entered height and weight and reports the answer through the result
 * callback. onCreateView inflates the layout at 85% of the width and keeps the two buttons and two
 * text views; setUiBeforShow makes save report true and cancel report false, each closing the
 * dialog afterwards.
 */
package com.dorlalix.BigButt_dorlalix.custom_dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.dorlalix.BigButt_dorlalix.R;

public class CustomBaseDialog_save_weight extends BaseDialog<CustomBaseDialog_save_weight> {
    private LinearLayout lin_btn_cancel, lin_btn_save;
    result resultListener;
    /**
     * Public so the caller can fill in the values shown; they stay null until onCreateView has
     * run.
     */
    public TextView txt_height,txt_weight;

    public CustomBaseDialog_save_weight(Activity mContext, result resultListener) {
        super(mContext);

        this.resultListener = resultListener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);

        View inflate = View.inflate(mContext, R.layout.dialog_save_height_weight, null);
        lin_btn_cancel = inflate.findViewById(R.id.lin_btn_cancel);
        lin_btn_save = inflate.findViewById(R.id.lin_btn_save);
        txt_height=inflate.findViewById(R.id.txt_height);
        txt_weight=inflate.findViewById(R.id.txt_weight);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {


        lin_btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener runs before dismiss, so it sees the dialog still open.
                CustomBaseDialog_save_weight.this.resultListener.save(true);
                    dismiss();

            }
        });


        lin_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomBaseDialog_save_weight.this.resultListener.save(false);
                dismiss();

            }
        });

    }



    /**
     * Callback receiving true for save and false for cancel.
     */
    public interface result {
        void save(boolean _bSave);
    }
}
