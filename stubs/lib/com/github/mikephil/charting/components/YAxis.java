/*
 * Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart, not served in this
 * build). The stand-in LineChart draws no vertical axes; the app only switches the right one off.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
