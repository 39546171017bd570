/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * the view drawn over a touched entry.
 */
package com.github.mikephil.chartinghh.components;

import android.graphics.Canvas;
import com.github.mikephil.chartinghh.data.Entry;
import com.github.mikephil.chartinghh.highlight.Highlight;
import com.github.mikephil.chartinghh.utils.MPPointF;

public interface IMarker {

    MPPointF getOffset();

    MPPointF getOffsetForDrawingAtPoint(float posX, float posY);

    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
