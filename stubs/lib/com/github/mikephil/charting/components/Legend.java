/*
 * Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart, not served in this
 * build). The stand-in LineChart draws no legend; the app only switches it off.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
