package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SlidingDrawer;

import unnamed.DensityUtils;
import unnamed.StyleableAttrs;

/**
 * A customised version of the SlidingDrawer class that only lets touches on the handle through
 * when they hit one of two configured views, and treats a quick tap on the primary view as a click
 */
public class CustomSlidingDrawer extends SlidingDrawer {

    /*
     * The view that will be click-able to detect tapping on the drawer handle
     */
    public View clickTargetView;

    /*
     * A second view inside the handle that may start a drag
     */
    public View secondaryView;

    /*
     * The last time when the touch was recorded
     */
    public long lastTouchTime;

    /*
     * The container of the primary and secondary click-able views
     */
    public ViewGroup handleContainer;

    /*
     * Resource ids of the primary and secondary views, read from the attributes
     */
    public int primaryViewId = -1;
    public int secondaryViewId;

    /*
     * Reused buffers for hit tests
     */
    public final Rect hitRect = new Rect();
    public final int[] locationBuffer = new int[2];

    public CustomSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public CustomSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    /**
     * A tap counts as a click only when the up or cancel arrives within 200 ms of the last
     * recorded down and lands inside the primary view. The tag of that view must be an
     * OnClickListener or null, otherwise the cast throws.
     */
    public final void dispatchTagClick(MotionEvent event) {
        long ellapsed = System.currentTimeMillis() - lastTouchTime;
        boolean isPrimaryClick = isTouchInside(clickTargetView, (int) event.getRawX(), (int) event.getRawY());

        if (ellapsed < 200 && isPrimaryClick) {

            if (clickTargetView != null){
                OnClickListener listener = (OnClickListener) clickTargetView.getTag();
                if (listener != null) {
                    listener.onClick(clickTargetView);
                }
            }
        }
    }

    /**
     * Index 0 of the styleable holds the primary id and index 1 the secondary id. Either one is -1
     * when not set. The array is recycled only after both have been read.
     */
    public final void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.CustomSlidingDrawer, defStyle, 0);

        primaryViewId = array.getResourceId(0, -1);
        secondaryViewId = array.getResourceId(1, -1);

        array.recycle();
    }

    public final boolean isTouchInside(View view, final int x, final int y) {

        if (view == null) {
            return false;
        }

        // The drawing rect is in the view's own coordinates. Offsetting it by the on-screen
        // location makes it comparable with raw event coordinates.
        view.getDrawingRect(hitRect);
        view.getLocationOnScreen(locationBuffer);
        hitRect.offset(locationBuffer[0], locationBuffer[1]);

        return hitRect.contains(x, y);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // A view that is not found stays null, and isTouchInside() then treats it as never hit.
        if (primaryViewId != -1) {
            clickTargetView = findViewById(primaryViewId);
        }

        if (secondaryViewId > 0) {
            secondaryView = findViewById(secondaryViewId);
        }

        View handle = getHandle();
        if (handle instanceof ViewGroup) {
            handleContainer = (ViewGroup) handle;
        }
    }

    /**
     * Lets a touch down on the handle reach the drawer only when it hits the primary or
     * secondary view, and ignores touches in a strip near the end of the handle.
     *
     * @param event The motion event intercepted
     *
     * @return true if the drawer takes over the event, else false.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (handleContainer == null) {
            return super.onInterceptTouchEvent(event);
        }

        // Example: with a 1080px screen and 60dp = 180px and 10dp = 30px, a touch at x between 900
        // and 1050, measured from the handle's left edge, is not intercepted.
        int x = (int) (event.getX() - handleContainer.getLeft());
        int offsetFromTag = DensityUtils.screenWidth - DensityUtils.dpToPx(60);
        int offsetFromEndPadding = (DensityUtils.screenWidth - DensityUtils.dpToPx(10));

        if (x > offsetFromTag && x < offsetFromEndPadding) { // touches in this strip are left to the children
            return false;
        }

        if (event.getAction() ==  MotionEvent.ACTION_DOWN) {

            // Only detect clicks inside the handle
            int posX = (int) event.getRawX();
            int posY = (int) event.getRawY();
            boolean handleClick = isTouchInside(handleContainer, posX, posY);

            if (!handleClick) {
                return super.onInterceptTouchEvent(event);
            }

            // Recorded on every down inside the handle, before it is known whether the primary or
            // secondary view was hit.
            lastTouchTime = System.currentTimeMillis();

            boolean upperClicked = isTouchInside(clickTargetView, posX, posY);
            boolean bottomClicked = isTouchInside(secondaryView, posX, posY);

            if (upperClicked || bottomClicked) {
                return super.onInterceptTouchEvent(event) ;
            } else {
                // A down inside the handle that misses both views is not intercepted, so the
                // handle's other children receive it.
                return false;
            }
        }

        return super.onInterceptTouchEvent(event);
    }


    /**
     * On up or cancel, hands a quick tap on the primary view to the click listener
     * stored in its tag, then lets the drawer handle the event as usual.
     *
     * @param event The motion event
     *
     * @return the result of the drawer's own handling.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            dispatchTagClick(event);
            break;

        }
        return super.onTouchEvent(event);
    }

}
