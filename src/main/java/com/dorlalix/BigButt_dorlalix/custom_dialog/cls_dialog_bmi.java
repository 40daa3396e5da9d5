/*
 * A full-width dialog for entering height and weight, prefilled from cls_Prefs. On save it stores
 * the new height and weight, records the signed change from the previous weight, computes BMI
 * through Const.bmicalculate, hands it to the ResultHandler and stores it. Cancel closes without
 * saving.
 */
package com.dorlalix.BigButt_dorlalix.custom_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

public class cls_dialog_bmi extends Dialog implements View.OnClickListener {
    private Activity activity;
    private EditText bmi_edt_height, bmi_edt_weight;
    private TextView txt_bmi_save, txt_bmi_cancle;
    private LinearLayout lin_background;
    private int bmiresult;
    private  ResultHandler  resultHandler;
    private cls_Prefs pr;

    public cls_dialog_bmi(Activity activity,ResultHandler resultHandler) {
        super(activity);
        this.activity = activity;
        this.resultHandler=resultHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bmi_dialog);
        // The transparent background lets the layout's own shape show, and the window spans the
        // full width.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        cast();
    }

    private void cast() {

        lin_background = findViewById(R.id.lin_background);
        bmi_edt_height = findViewById(R.id.bmi_edt_height);
        bmi_edt_weight = findViewById(R.id.bmi_edt_weight);
        txt_bmi_save = findViewById(R.id.txt_bmi_save);
        txt_bmi_cancle = findViewById(R.id.txt_bmi_cancle);
        txt_bmi_save.setOnClickListener(this);
        txt_bmi_cancle.setOnClickListener(this);
        // Preferences are created lazily; SaveItem checks again so it works even if this lookup
        // has not run.
        if (pr == null)
            pr = new cls_Prefs(activity);


        // A stored height of zero or less leaves the field empty; otherwise only the whole part is
        // shown, e.g. 170.6 shows as "170".
        String height=Float.valueOf(pr.Get_Height()) > 0 ? Float.valueOf(pr.Get_Height()).intValue()+"" : "";
        String weight=pr.Get_Weight() > 0 ? pr.Get_Weight()+"" : "";
        bmi_edt_height.setText(height);
        bmi_edt_weight.setText(weight);


        // Asks for the soft keyboard to be visible when the dialog is shown.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        );
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The dialog closes after SaveItem even when it only showed the empty-field toast.
            case R.id.txt_bmi_save:
                SaveItem();
                dismiss();
                break;
            case R.id.txt_bmi_cancle:
                dismiss();
                break;

        }
    }



    private void SaveItem() {
        // Both fields must be non-empty; Integer.parseInt throws NumberFormatException on text
        // that is not a whole number.
        if (bmi_edt_height.length() > 0 && bmi_edt_weight.length() > 0) {
            if (pr == null)
                pr = new cls_Prefs(activity);
            int WeightOld = pr.Get_Weight();
            pr.Set_Height(Integer.parseInt(bmi_edt_height.getText().toString()));
            pr.Set_Weight(Integer.parseInt(bmi_edt_weight.getText().toString()));
            int weightDiff;
            String sign;
            // The change is stored as a signed string: old 70, new 68 gives "-2", old 68, new 70
            // gives "+2", and no change gives "+0".
            if (WeightOld>pr.Get_Weight())
            {

                weightDiff=WeightOld-pr.Get_Weight();
                sign="-";
            }else
            {
                weightDiff=pr.Get_Weight()- WeightOld;
                sign="+";

            }

            pr.Set_WeightMiness(sign+weightDiff);
            // Const.bmicalculate takes weight first, then height.
            bmiresult = Const.bmicalculate(Integer.parseInt(bmi_edt_weight.getText().toString()),
                    Integer.parseInt(bmi_edt_height.getText().toString()));
                // The handler gets the value before it is written to preferences.
                resultHandler.res(bmiresult);
           pr.Set_Bmi(bmiresult);

            Toast.makeText(activity, " Your BMI has been saved ", Toast.LENGTH_LONG).show();

        } else

            Toast.makeText(activity, "Empty Field !! ", Toast.LENGTH_LONG).show();


    }
    public interface  ResultHandler
    {
void res(int bmi);
    }
}
