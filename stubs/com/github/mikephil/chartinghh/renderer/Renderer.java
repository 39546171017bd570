/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * the base of everything that draws into the chart's view port.
 */
package com.github.mikephil.chartinghh.renderer;

import com.github.mikephil.chartinghh.utils.ViewPortHandler;

public abstract class Renderer {

    protected final ViewPortHandler mViewPortHandler;

    public Renderer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** dp to pixels for the screen the chart is on */
    protected static float dp(float value) {
        return value * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }
}
