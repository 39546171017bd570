/*
 * A SlidingDrawer that treats quick taps on chosen views inside its handle as clicks, while the
 * handle still drags the drawer. Two view ids come from styled attributes and are resolved after
 * inflation. On a press on the handle, onInterceptTouchEvent records the time and intercepts only
 * when the press lands on one of the two targets. On up or cancel, onTouchEvent calls
 * handleTouchRelease, which runs the primary target's tag listener if the press lasted under 200
 * ms and ended inside that target. A strip of the handle near the right screen edge is never
 * intercepted.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SlidingDrawer;

import unnamed.DimenUtils;
import unnamed.StyleableIds;

public class CustomSlidingDrawer extends SlidingDrawer {

    /**
     * -1 means no primary target was set; the secondary id only counts when positive.
     */
    public int clickTargetId = -1;
    public View clickTargetView;
    public ViewGroup handleGroup;
    /**
     * The secondary target only allows interception; it never gets a click from
     * handleTouchRelease.
     */
    public int secondaryTargetId;
    public View secondaryTargetView;
    public Rect viewRect = new Rect();
    public int[] locationOnScreen = new int[2];
    public long touchDownTime;

    /**
     * Example: a press at t = 1000 ms released inside the target at t = 1150 ms lasts 150 ms,
     * under 200, so the listener stored in the target's tag runs. The tag must hold a
     * View.OnClickListener or the cast throws; touchDownTime is only refreshed by presses that
     * start on the handle.
     */
    public final void handleTouchRelease(MotionEvent motionEvent) {
        long touchDurattion = System.currentTimeMillis() - touchDownTime;
        boolean inViewInBounds = isPointInView(clickTargetView,
                (int) motionEvent.getRawX(), (int) motionEvent.getRawY());
        if (touchDurattion < 200 && inViewInBounds) {
            if (clickTargetView != null) {
                OnClickListener onClickListener = (OnClickListener) clickTargetView.getTag();
                if (onClickListener != null) {
                    onClickListener.onClick(clickTargetView);
                }
            }
        }
    }

    public final void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CustomSlidingDrawer, defStyle, 0);
        // Reads indexes 0 and 1 of the styleable array; an attribute that is absent yields -1.
        this.clickTargetId = a.getResourceId(0, -1);
        this.secondaryTargetId = a.getResourceId(1, -1);
        a.recycle();
    }

    /**
     * Shifts the view's local drawing rect by its position on screen, so it can be compared with
     * the raw screen coordinates of events; a null view always gives false.
     */
    public final boolean isPointInView(View target, int x, int y) {
        if (target == null) {
            return false;
        }
        target.getDrawingRect(viewRect);
        target.getLocationOnScreen(locationOnScreen);
        viewRect.offset((int) locationOnScreen[0], (int) locationOnScreen[1]);
        return viewRect.contains(x, y);
    }

    public CustomSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    public CustomSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public void onFinishInflate() {
        super.onFinishInflate();
        if (this.clickTargetId != -1) {
            this.clickTargetView = findViewById(this.clickTargetId);
        }
        if (this.secondaryTargetId > 0) {
            this.secondaryTargetView = findViewById(this.secondaryTargetId);
        }
        View handle = getHandle();
        if (handle instanceof ViewGroup) {
            this.handleGroup = (ViewGroup) handle;
        }
    }


    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (handleGroup != null) {
            // The touch x is taken relative to the handle's left edge. Example: on a 1080 px wide
            // screen at density 3, positions between 900 px and 1050 px (60 dp and 10 dp from the
            // edge) skip all the logic below.
            int realX = (int) (event.getX() - handleGroup.getLeft());
            if (!(realX > DimenUtils.screenWidth - DimenUtils.dpToPixels(60)
                    && realX < DimenUtils.screenWidth - DimenUtils.dpToPixels(10))) {
                boolean inviewInBounds;
                // Action 0 is ACTION_DOWN; other actions, and presses outside the handle, fall
                // through to the base drawer.
                if (event.getAction() == 0) {
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    if (isPointInView(handleGroup, rawX, rawY)) {
                        touchDownTime = System.currentTimeMillis();
                        inviewInBounds = isPointInView(clickTargetView, rawX, rawY);
                        boolean isSecondary = isPointInView(secondaryTargetView, rawX, rawY);
                        // Intercepts only when the press hits a target and the base drawer also
                        // chooses to intercept; otherwise the child views get the event.
                        if ((inviewInBounds || isSecondary) && super.onInterceptTouchEvent(event)) {
                            return true;
                        }
                        return false;
                    }
                }
                return super.onInterceptTouchEvent(event);
            }
            // touches in this strip near the right edge are never intercepted
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL; the click check runs before the base
        // drawer handles the event, and its result is returned unchanged.
        if (action == 1 || action == 3) {
            handleTouchRelease(event);
        }
        return super.onTouchEvent(event);
    }
}
