/*
 * A flyco BaseDialog that shows the dialog_rest_progress layout at 85 percent width. Tapping ok
 * passes true and cancel passes false to the res callback given in the constructor, and either tap
 * closes the dialog.
 */
package com.dorlalix.BigButt_dorlalix.modle;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.dorlalix.BigButt_dorlalix.R;

public class CustomBaseDialog_restProgress extends BaseDialog<CustomBaseDialog_restProgress> {

    private TextView tv_info_ok, tv_info_cancle;
    private res result;

    public interface res {
        public void result_yes(boolean yes);
    }

    public CustomBaseDialog_restProgress(Activity activity, res result) {
        super(activity);
        this.result = result;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        // mContext comes from BaseDialog rather than from a field of this class.
        View view = View.inflate(mContext, R.layout.dialog_rest_progress, null);
        tv_info_ok = view.findViewById(R.id.tv_info_ok);
        tv_info_cancle = view.findViewById(R.id.tv_info_cancle);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Attaching listeners here depends on onCreateView having already bound both text views.
        tv_info_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.result_yes(true);
                dismiss();
            }
        });

        tv_info_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.result_yes(false);
                dismiss();
            }
        });
    }
}
