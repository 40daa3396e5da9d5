/*
 * Holds one segment's colour and its relative width weight, defaulting to 25.
 */
package com.dorlalix.BigButt_dorlalix.bmi_chart;

public class ProgressItem{
    public int color;
    public float progressItemPercentage = 25f;
}
