/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * one legend item: its label and the colour of its form.
 */
package com.github.mikephil.chartinghh.components;

import android.graphics.Color;

public class LegendEntry {

    public String label;
    public int formColor = Color.BLACK;

    public LegendEntry() {
    }

    public LegendEntry(String label, int formColor) {
        this.label = label;
        this.formColor = formColor;
    }
}
