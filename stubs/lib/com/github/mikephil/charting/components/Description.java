/*
 * Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart, not served in
 * this build): a text the chart draws in its bottom right corner while enabled.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
