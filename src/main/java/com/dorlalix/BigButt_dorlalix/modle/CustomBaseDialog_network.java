/*
 * A flyco BaseDialog that shows the network warning layout at 85 percent of the screen width. A
 * yes or no tap is reported as true or false through the result callback, and then the dialog
 * dismisses itself. onCreateView binds both image buttons before setUiBeforShow attaches their
 * listener.
 */
package com.dorlalix.BigButt_dorlalix.modle;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.dorlalix.BigButt_dorlalix.R;

public class CustomBaseDialog_network extends BaseDialog<CustomBaseDialog_network> {

    private result res = null;
    private ImageView img_yes = null, img_no = null;
    private Context context;

    public interface result {
        public void yesRes(boolean res);
    }

    /**
     * The later setCancelable(false) wins, and outside touches don't cancel either, so only a
     * button closes it. Any failure here, including setting the TYPE_SYSTEM_ALERT window type, is
     * caught and ignored.
     */
    public CustomBaseDialog_network(Context context) {
        super(context);
        try {
            this.context = context;
            setCancelable(true);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        } catch (Exception err) {

        }
    }

    /**
     * Must be set before the user taps, because the click handler calls it directly.
     */
    public void setResult(result res) {
        this.res = res;
    }

    private void cast(View db_netWork) {
        img_yes = db_netWork.findViewById(R.id.img_yes);
        img_no = db_netWork.findViewById(R.id.img_no);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(context, R.layout.dialog_warning_network, null);
        cast(view);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        img_no.setOnClickListener(new onclick());
        img_yes.setOnClickListener(new onclick());
    }

    private class onclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each branch reports the answer first and then dismisses.
            if (v.getId() == R.id.img_yes) {
                res.yesRes(true);
                dismiss();
            } else if (v.getId() == R.id.img_no) {
                res.yesRes(false);
                dismiss();
            }
        }
    }

}
