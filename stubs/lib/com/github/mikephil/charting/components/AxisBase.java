/*
 * Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart, not served in this
 * build). The stand-in LineChart draws the axis line only: it has no grid lines and no labels, so
 * those two switches are accepted and have no effect.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    protected float mGranularity = 1f;
    protected boolean mDrawAxisLine = true;

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }
}
