/*
 * Builds a report page from values stored in cls_Prefs: workout totals, a BMI bar with height,
 * weight and a BMI label, and two charts of per-day values (a 30-day line and bars summed into
 * four weeks). onCreateView inflates only the root scroll view; once the activity exists, the
 * report layout is added to it and wired by cast. cast needs pr first, then creatSeekBar,
 * weightChange and createChart in that order, because weightChange moves the bar whose listener
 * repositions labels and reads the static height and weight. The static views, prefs and BMI
 * fields let the static weightChange work without an instance. reffragment detaches and reattaches
 * the fragment so the whole page is rebuilt from the current stored values.
 */
package com.dorlalix.BigButt_dorlalix.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.activity.Activity_Play_Motion;
import com.dorlalix.BigButt_dorlalix.activity.Activity_end_exercise;
import com.dorlalix.BigButt_dorlalix.activity.Activity_settings;
import com.dorlalix.BigButt_dorlalix.bmi_chart.CustomSeekBar;
import com.dorlalix.BigButt_dorlalix.bmi_chart.Utility;
import com.dorlalix.BigButt_dorlalix.custom_dialog.cls_dialog_bmi;
import com.dorlalix.BigButt_dorlalix.modle.App;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.dorlalix.BigButt_dorlalix.modle.reffragments;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class fragment_Three extends Fragment implements reffragments {
    // number of days shown in the line chart
    private final int countLine = 30;
    /**
     * Static so the static weightChange can move it; cast sets it to the bar of the view it has
     * just built.
     */
    public static CustomSeekBar seekbar;
    private CombinedChart chartTopCombined;
    private CombinedChart chartBottomCombined;
    private Typeface tfLight;
    private NestedScrollView mRootView;
    private LinearLayout lin_bmi_three;
    private TextView txt_countCalores,
            txt_Allcalores,
            txt_time;
    /**
     * Created on first need by cast or either chart generator, then reused by every instance.
     */
    public static cls_Prefs pr;
    public static TextView txt_Weight, txt_changeWeight;
    private TextView bmi_edt_getHeightAndWeight, txt_formoll
            , txt_height_lineChart, txt_weight_lineChart, txt_style_lineChart;

    private float AllCalores;
    private TextView bmiIcon, bmiText;

    // defaults for BMI calculation
    private static int bmi = 0, weight, height;
    /**
     * Neither flag is assigned anywhere in this class, so Utility is always asked for centimetres
     * and kilograms.
     */
    private static boolean
            isCM = true,
            isKG = true;
    /**
     * Used only as the loop counter in creatSeekBar.
     */
    private int colorIndex;

    public fragment_Three() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast requires the layout's root to be a NestedScrollView; the report content is
        // appended to it later in initReportView.
        mRootView = (NestedScrollView) inflater.inflate(R.layout.fragment_page2, container, false);
        // These activities keep this reference to call reffragment() later.
        Activity_end_exercise.refTwo = this;
        Activity_Play_Motion.refTwo = this;
        Activity_settings.refTwo = this;
        return mRootView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        //No call for super().
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mRootView is set and getActivity is available here.
        initReportView();

    }

    @SuppressLint("RestrictedApi")
    private void initReportView() {
        // The report layout is inflated with no parent and appended to mRootView; cast then looks
        // up its views in that inflated layout, not in the root.
        getActivity().runOnUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void run() {
                View view = View.inflate(getActivity(), R.layout.fragment_line_column_dependency, null);
                mRootView.addView(view);
                cast(view);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void cast(View view) {

        // pr may already exist from an earlier instance; it is created once and then shared.
        if (pr == null) {
            pr = new cls_Prefs(App.getAppContext());
        }
        // init Top Diergam
        txt_countCalores = view.findViewById(R.id.txt_countCalores);
        txt_Allcalores = view.findViewById(R.id.txt_Allcalores);
        txt_time = view.findViewById(R.id.txt_time);
        bmi_edt_getHeightAndWeight = view.findViewById(R.id.bmi_edt_getHeightAndWeight);
        bmi_edt_getHeightAndWeight.setOnClickListener(new onClick());
        txt_Weight = view.findViewById(R.id.txt_Weight);
        txt_Weight.setOnClickListener(new onClick());
        txt_changeWeight = view.findViewById(R.id.txt_changeWeight);
        txt_formoll = view.findViewById(R.id.txt_formol);
        txt_formoll.setText(Html.fromHtml("BMI(kg/m<sup>2</sup>)"));


        // These totals are read once per view build and change only when the view is rebuilt, for
        // example through reffragment.
        txt_countCalores.setText(pr.Get_CounterMotion() + "");
        txt_Allcalores.setText(calculateAllCalores() + "");
        txt_time.setText(calculateAllTime());


        seekbar = view.findViewById(R.id.seekBarBmi);
        txt_height_lineChart = view.findViewById(R.id.txt_height_lineChart);
        txt_weight_lineChart = view.findViewById(R.id.txt_weight_lineChart);
        txt_style_lineChart = view.findViewById(R.id.txt_style_lineChart);

        bmiIcon = view.findViewById(R.id.imageView2);
        bmiText = view.findViewById(R.id.hr_value);

        // While the finger moves, the parent is told not to intercept, and it is released on lift,
        // so ancestors do not take over drags inside the page; returning false still lets the
        // scroll view handle the touch.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;

            }
        });


        // Order matters: creatSeekBar installs the colours and listener before weightChange sets
        // the progress, and the labels the listener writes must already be bound above.
        creatSeekBar();
        weightChange();
        createChart(view);
        // When Const.RightApp is set, the titles are right-aligned and each of the three rows is
        // rebuilt with its value view before its title view; the rows are then re-added to
        // lin_bmi_three in height, weight, style order.
        if (Const.RightApp) {
            TextView txttitle_height = view.findViewById(R.id.txt_titleDaily_Calories);
            TextView txttitle_weight = view.findViewById(R.id.txt_titleWeekly_Calories);
            TextView txttitle = view.findViewById(R.id.txt_title_report);
            txttitle_height.setGravity(Gravity.RIGHT);
            txttitle_weight.setGravity(Gravity.RIGHT);
            txttitle.setGravity(Gravity.RIGHT);



            TextView txt_height_lineChart_txt = view.findViewById(R.id.txtTitle_height_lineChart);
            TextView txt_weight_lineChart_txt = view.findViewById(R.id.txtTitle_weight_lineChart);
            TextView txt_style_lineChart_txt = view.findViewById(R.id.txtTitle_Style_lineChart);

            LinearLayout lin_height = view.findViewById(R.id.lin_height);
            LinearLayout lin_weight = view.findViewById(R.id.lin_weight);
            LinearLayout lin_style = view.findViewById(R.id.lin_style);

            // A view can have only one parent, so the rows are emptied before views are added back
            // into them.
            lin_height.removeAllViews();
            lin_weight.removeAllViews();
            lin_style.removeAllViews();

            lin_height.addView(txt_height_lineChart, 0);
            lin_height.addView(txt_height_lineChart_txt, 1);
            lin_weight.addView(txt_weight_lineChart, 0);
            lin_weight.addView(txt_weight_lineChart_txt, 1);
            lin_style.addView(txt_style_lineChart, 0);
            lin_style.addView(txt_style_lineChart_txt, 1);


            lin_bmi_three = view.findViewById(R.id.lin_bmi_three);
            lin_bmi_three.removeAllViews();
            lin_bmi_three.setGravity(Gravity.RIGHT);
            lin_bmi_three.addView(lin_height, 0);
            lin_bmi_three.addView(lin_weight, 1);
            lin_bmi_three.addView(lin_style, 2);

        }
    }

    private void creatSeekBar() {
        // Adds seven colour segments, taking Utility.COLOR_NAME from index 6 down to 0, so the
        // first segment gets the last colour.
        for (colorIndex = 0; colorIndex < 7; colorIndex++) {
            seekbar.add(getResources().getColor(Utility.COLOR_NAME[7 - colorIndex - 1]));
        }
        // One width per colour segment; together they span 62 units.
        seekbar.adjustRanges(new int[]{6, 3, 13, 10, 10, 10, 10});
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label comes from the static height and weight, not from progress, so it
                // shows the stored measurements even when the thumb was placed by setProgress.
                bmi = Utility.calBMI(height, weight, isCM, isKG);
                final String bmiString = Utility.bmiString(bmi);
                bmiText.setText("BMI : " + bmiString);
                // left is the thumb's x inside the bar: track width times the progress fraction
                // plus left padding, in integer arithmetic. Example: width 1000, paddings 20 and
                // 20, progress 31 of max 62 gives 960*31/62+20 = 500.
                int left =
                        ((seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight())
                                * seekBar.getProgress() / seekBar.getMax()
                                + seekBar.getPaddingLeft());
                // Centres the label on the thumb, clamped so it starts no further left than its
                // own padding and never runs past the bar's right edge; with left 500 and a
                // 100-wide label, x is 450.
                bmiText.setX(Math.min(
                        Math.max((float) (left - bmiText.getWidth() / 2), (float) bmiText.getPaddingLeft()),
                        seekBar.getWidth() - bmiText.getWidth()));

                bmiIcon.setText(pr.Get_WeightMiness() + "KG " + getString(R.string.Change_Weight));
                bmiIcon.setX(Math.min(
                        Math.max((float) (left - bmiIcon.getWidth() / 2), (float) bmiIcon.getPaddingLeft()),
                        seekBar.getWidth() - bmiIcon.getWidth()));

                // Refreshes the weight texts and sets the progress again from stored values; per
                // the note in showDialog, the bar fires no change when its step stays the same.
                weightChange();
                txt_weight_lineChart.setText(pr.Get_Weight() + " Kg");
                txt_height_lineChart.setText(pr.Get_Height() + " CM");
                Log.d("kkkkkkBmi", "" + bmiString);

                // The formatted BMI string is parsed back to a double to choose the style text.
                txt_style_lineChart.setText(Utility.getBmiStyle(Double.parseDouble(bmiString), getActivity()));


            }
        });

        // Uses the static height and weight as they stand before weightChange runs; the listener
        // later replaces this text with the stored weight change.
        bmiIcon.setText(Utility.getDiff(height, weight, isCM, isKG));

    }


    private void createChart(View view) {
        // tfLight must be loaded before optionChart, which applies it to each chart's data.
        tfLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");
        LinearLayout lin_top = view.findViewById(R.id.lin_chart_top);
        LinearLayout lin_bottom = view.findViewById(R.id.lin_chart_bottom);
        // Assigned before optionChart because generateLineData, reached from it, zooms this field.
        chartTopCombined = new CombinedChart(getContext());
        optionChart(chartTopCombined, true);
        lin_top.addView(chartTopCombined);
        chartBottomCombined = new CombinedChart(getContext());
        optionChart(chartBottomCombined, false);
        lin_bottom.addView(chartBottomCombined);


    }

    /**
     * Static, so it depends on cast having set pr, seekbar, txt_Weight and txt_changeWeight. It
     * converts the stored weight and height through Utility, recomputes BMI and moves the bar.
     */
    public static void weightChange() {

        txt_Weight.setText(pr.Get_Weight() + "Kg");
        txt_changeWeight.setText(pr.Get_WeightMiness() + "Kg");

        weight = Utility.weightInit(pr.Get_Weight(), isKG);
        height = Utility.heightInit((int) pr.Get_Height(), isCM);
        bmi = Utility.calBMI(height, weight, isCM, isKG);
        seekbar.setProgress(bmi);
    }

    /**
     * Sums the stored values at indices 0 through 30 (31 entries) and rounds to at most two
     * decimals. Locale.US gives a dot separator that Float.parseFloat can read back; a total of
     * 10.456 becomes 10.46. Any failure, such as a non-numeric stored value, returns 0.
     */
    private float calculateAllCalores() {
        try {
            AllCalores = 0;
            for (int index = 0; index < 31; index++) {


                String s = pr.Get_Cal(index, Const.typeStepValue.toString());
                AllCalores += Float.parseFloat(s);

            }
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
            df.applyPattern("#.##");
            return Float.parseFloat(df.format(AllCalores));
        } catch (Exception ex) {
            return 0;
        }
    }


    private String calculateAllTime() {

        // Parses the stored counter as a long and formats the first three fields that
        // Const.CalculateTimer returns.
        int[] time = Const.CalculateTimer(Long.parseLong(pr.Get_CounterTime()));
        return Const.timerModle(time[0], time[1], time[2]);
    }

    private void optionChart(CombinedChart chart, boolean b_top) {
        // Height is half of Const.getSizeScreen plus 100, with layout weight 1.
        chart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Const.getSizeScreen(getActivity()) / 2 + 100,
                (float) 1));
        // no description text
        chart.getDescription().setEnabled(false);

        chart.setBackgroundColor(Color.WHITE);

        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);

        // draw bars behind lines
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
        });

        // The legend is configured here but switched off further down, so these settings only
        // matter if it is enabled again.
        Legend l = chart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);

        XAxis xAxis = chart.getXAxis();
        // Granularity 1 keeps one label per whole x value; the -0.3 minimum and the +0.4 added to
        // the maximum below keep the first and last points or bars away from the edges.
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setGranularity(1f);

        chart.getLegend().setEnabled(false);   // Hide the legend
        // Both charts still end with scaling off: generateLineData locks the top chart, and the
        // else branch below locks the bottom one.
        chart.setScaleEnabled(true);

        chart.setDoubleTapToZoomEnabled(false);
        chart.invalidate();
        chart.fitScreen();

        CombinedData data = new CombinedData();
        // b_top chooses daily line data with day labels, or weekly bar data with week labels.
        if (b_top) {
            data.setData(generateLineData());

            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // x is a zero-based day index, so x = 0 is labelled with the day text and 1.
                    return getString(R.string.txt_chart_content_day) + " " + ((int) value + 1);
                }
            });
        } else {
            data.setData(generateBarData());
            chart.zoom((float) 1, (float) 0, 0, 0);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Bars sit at x 0 to 3, so the labels run from week 1 to week 4.
                    return getString(R.string.txt_chart_content_week) + " " + ((int) value + 1);
                }
            });
            chart.setScaleEnabled(false);
        }
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        data.setValueTypeface(tfLight);
        // The maximum comes from the data, so it can only be set once the generated data is in
        // place.
        xAxis.setAxisMaximum(data.getXMax() + 0.4f);
        chart.setData(data);

    }

    private LineData generateLineData() {

        LineData d = new LineData();

        ArrayList<Entry> entries = new ArrayList<>();
        if (pr == null) {
            pr = new cls_Prefs(App.getAppContext());
        }
        // Reads day indices 1 through 30 and places them at x 0 through 29.
        for (int index = 0; index < countLine; index++) {
            int dayIndex = index + 1;
            String s = pr.Get_Cal(dayIndex, Const.typeStepValue.toString());

            float val = Float.parseFloat(s);
            entries.add(new Entry(index, val));

        }
        // Resets the horizontal zoom, then zooms in sixfold, so only part of the 30 days shows at
        // once; scaling is then locked.
        chartTopCombined.zoom(0f, 0f, 0, 0);
        chartTopCombined.zoom(6f, 0f, 0, 0);
        chartTopCombined.setScaleEnabled(false);
        LineDataSet set = new LineDataSet(entries, "Line DataSet");
        set.setColor(Color.BLUE);
        set.setLineWidth(2.5f);
        set.setCircleRadius(0f);
        set.setMode(LineDataSet.Mode.LINEAR);

        set.setDrawValues(true);
        set.setValueTextSize(12f);
        set.setCircleColor(Color.BLACK);
        set.setFillColor(Color.BLUE);
        set.setValueTextColor(Color.BLACK);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        d.addDataSet(set);

        return d;
    }

    private void showDialog(final View view) {

        // Disabled at once, so taps during the flash and the 700 ms delay cannot open several
        // dialogs; only the dismiss listener enables it again.
        view.setEnabled(false);
        YoYo.with(Techniques.Flash).playOn(view);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page may have been left within the 700 ms.
                if (getActivity() == null)
                    return;
                view.setEnabled(false);
                cls_dialog_bmi dialog = new cls_dialog_bmi(getActivity(), new cls_dialog_bmi.ResultHandler() {
                    @Override
                    public void res(int id) {
                        // Saved height and weight may have changed, so the report is rebuilt:
                        // the bar alone fires no change when its step stays.
                        reffragment();
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        view.setEnabled(true);

                    }
                });
                dialog.show();


            }
        }, 700);
    }

    /**
     * Shared listener for the two views that open the BMI dialog; any other id does nothing.
     */
    private class onClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.bmi_edt_getHeightAndWeight:
                    showDialog(view);
                    break;
                case R.id.txt_Weight:
                    showDialog(view);
                    break;
                default:
                    break;
            }
        }
    }

    private BarData generateBarData() {
        if (pr == null) {
            pr = new cls_Prefs(App.getAppContext());
        }
        BarData d = new BarData();

        ArrayList<BarEntry> entries = new ArrayList<>();
        int index = 0;
        float val = 0;
        // sum the daily values into one bar per week
        for (int i = 0; i < 31; i++) {
            String s = pr.Get_Cal(i, Const.typeStepValue.toString());
            val += Float.parseFloat(s);

            switch (i) {
                case 8:
                    entries.add(new BarEntry(index, val));
                    index++;
                    val = 0;
                    break;
                case 15:
                    entries.add(new BarEntry(index, val));
                    index++;
                    val = 0;
                    break;
                case 22:
                    entries.add(new BarEntry(index, val));
                    index++;
                    val = 0;
                    break;
                case 30:
                    entries.add(new BarEntry(index, val));
                    index++;
                    val = 0;
                    break;
                default:
                    break;
            }

        }

        BarDataSet set1 = new BarDataSet(entries, "Bar 1");
        set1.setColor(Color.rgb(90, 220, 78));
        set1.setValueTextSize(12f);
        // Overridden two lines below, so the values are drawn in black.
        set1.setValueTextColor(Color.rgb(60, 220, 78));
        set1.setDrawValues(true);
        set1.setValueTextColor(Color.BLACK);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        // Width is in x units: each bar fills half the gap between neighbouring week positions.
        d.setBarWidth(0.5f);


        d.addDataSet(set1);

        return d;
    }

    public static Fragment newInstance() {
        return new fragment_Three();

    }

    /**
     * Builds a tag in the format FragmentPagerAdapter uses for its pages; viewId 5 and id 1 give
     * android:switcher:5:1.
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void reffragment() {

        // Detaching and reattaching destroys and recreates the view, so onCreateView and
        // onActivityCreated run again and every value is reread. commitAllowingStateLoss lets this
        // run after state has been saved; any exception, for instance when no fragment manager is
        // available, is ignored.
        try {
            getFragmentManager()
                    .beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commitAllowingStateLoss();
            Log.i("kkkk_IsRefresh", "YesTwo");

        } catch (Exception ex) {
        }
    }
}
