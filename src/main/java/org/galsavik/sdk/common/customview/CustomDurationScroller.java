/*
 * A Scroller whose animations run for the requested duration scaled by a settable factor.
 */
package org.galsavik.sdk.common.customview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CustomDurationScroller extends Scroller {
    private double scrollFactor = 1.0;

    public CustomDurationScroller(Context context) {
        super(context);
    }

    /**
     * Set the factor by which the duration will change
     */
    public void setScrollDurationFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    public CustomDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The factor is applied on each call and the result truncated to int, e.g. 250 ms with
        // factor 2.0 runs 500 ms and with 0.3 runs 75 ms; the default 1.0 leaves durations
        // unchanged.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
