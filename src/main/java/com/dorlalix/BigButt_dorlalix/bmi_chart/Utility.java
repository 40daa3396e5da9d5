/*
 * Static helpers for the BMI screens: unit conversion between centimetres and inches and between
 * kilograms and pounds, BMI calculation and category lookup, and text formatting for heights and
 * weight gaps. BMI is passed around as an integer code from calBMI, which bmiString turns back
 * into a decimal string.
 */
package com.dorlalix.BigButt_dorlalix.bmi_chart;

import android.content.Context;

import com.dorlalix.BigButt_dorlalix.R;

import java.util.Locale;

public class Utility {
    /**
     * Seven colour resource ids ordered from dark red to dark blue; they are ids, so callers must
     * resolve them to colour values.
     */
    public static final Integer[] COLOR_NAME = {R.color.darkred, R.color.place_red, R.color.travel_orange,
            R.color.fitness_yellow, R.color.walk_green, R.color.sleep_blue, R.color.darkblue};

    public static float IN2CMFloat(int inch) {
        return inch * 2.54f;
    }

    public static float LBS2KGSFloat(int lbs) {
        return lbs * 0.453592f;
    }

    /**
     * Returns the height in centimetres, converting from inches when the metric flag is false.
     */
    public static float heightSave(int heightInitial, boolean heightMetric) {
        return heightMetric ? heightInitial : (heightInitial * 2.54f);
    }

    /**
     * Takes kilograms and converts to pounds when the metric flag is false.
     */
    public static float weightFloat(float weightInitial, boolean weightMetric) {
        return weightMetric ? weightInitial : weightInitial * 2.20462f;
    }

    public static String weightUnit(boolean weightMetric) {
        return weightMetric ? "kg" : "lb";
    }

    /**
     * Each band includes its lower bound, so 25.0 is overweight, while exactly 40 falls in class
     * II; a NaN input fails every comparison and returns the empty string.
     */
    public static String getBmiStyle(double bmi, Context context) {
        if (bmi < 16.5) {
          return   context.getString(R.string.HRZ_Severely_tiny);
        } else if (bmi >= 16.5 && bmi < 18.5) {
          return   context.getString(R.string.HRZ_Underweight);
        } else if (bmi >= 18.5 && bmi < 25) {
          return   context.getString(R.string.HRZ_normalzone);
        } else if (bmi >= 25 && bmi < 30) {
         return    context.getString(R.string.HRZ_Overweight);
        } else if (bmi >= 30 && bmi < 35) {
           return  context.getString(R.string.HRZ_SeverelyOverweightclsI);
        } else if (bmi >= 35 && bmi <= 40) {
           return context.getString(R.string.HRZ_SeverelyOverweightclsII);
        }else if(bmi>40) {
           return context.getString(R.string.HRZ_SeverelyOverweightclsIII);
        }else if (bmi==0)
            return  context.getString(R.string.HRZ_SeverelyOverweightclsIII);

        return "";
    }

    /**
     * Encodes BMI as round(20 × (BMI − 14)); for 170 cm and 65 kg, 65 / 2.89 ≈ 22.49, minus 14
     * gives 8.49, times 20 gives 169.8, rounded to 170.
     */
    public static int calBMI(int heightInt, int weightInt, boolean heightInUnitSelected, boolean weightInUnitSelected) {
        float height = heightInUnitSelected ? heightInt : IN2CMFloat(heightInt);
        float weight = weightInUnitSelected ? weightInt : LBS2KGSFloat(weightInt);
        return Math.round(20 * (weight / (height * height / 10000) - 14));

    }

    /**
     * Rounds centimetres to whole inches when not metric, e.g. 170 cm gives 67.
     */
    public static int heightInit(float height, boolean isMetricHeight) {
        return isMetricHeight ? Math.round(height) : Math.round(height * 0.393701f);
    }

    public static int weightInit(float weight, boolean isMetricWeight) {
        return isMetricWeight ? Math.round(weight) : Math.round(weight * 2.20462f);
    }


    /**
     * Inverts the calBMI code: 170 / 20 + 14 = 22.5, printed as "22.5"; the English locale keeps a
     * dot as decimal separator.
     */
    public static String bmiString(int bmiInt) {
        return String.format(new Locale("En"), "%.1f", (bmiInt / 20.0 + 14));
    }

    public static String height(int heightInt, boolean isMetric) {
        return isMetric ? "<b>" + heightInt + "</b><i> cm</i>" : "<b> " + ftin(heightInt) + "</b>";
    }

    /**
     * Splits inches into feet and inches: 70 gives 5' 10", and 8 gives just 8".
     */
    public static String ftin(int heightInt) {
        int ft = heightInt / 12;
        int in = heightInt % 12;
        if (ft == 0) {
            return in + "\"";
        } else {
            return ft + "' " + in + "\"";
        }
    }

    /**
     * Measures distance from the weight range for BMI 18.5 up to 25; at 170 cm the range is about
     * 53.5 to 72.3 kg, so 50 kg returns "-3.5 kg" and an in-range weight returns "".
     */
    public static String getDiff(int heightInt, int weightInt, boolean isMetricHeight, boolean isMetricWeight) {

        float height = Utility.heightSave(heightInt, isMetricHeight);
        float minWeight = Utility.weightFloat(18.5f * (height * height / 10000), isMetricWeight);
        float maxWeight = Utility.weightFloat((height * height / 10000) * 25, isMetricWeight);
        float weight = weightInt;

        if (weight >= minWeight && weight < maxWeight) {
            return "";
        } else if (weight < minWeight) {
            return "-" + String.format("%.1f", (minWeight - weight)) + " " + Utility.weightUnit(isMetricWeight);
        } else {
            return "+" + String.format("%.1f", (weight - maxWeight)) + " " + Utility.weightUnit(isMetricWeight);
        }

    }



}
