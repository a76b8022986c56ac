/*
 * Stand-in for com.github.mikephil.charting.components.ComponentBase (MPAndroidChart, not served in
 * this build): the on/off switch shared by the chart's parts.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
