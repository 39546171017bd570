/*
 * Turns raw touch events into swipe and confirmed-tap callbacks. onTouch feeds each event to a
 * GestureDetector whose inner GestureListener judges a fling by its dominant axis, distance and
 * speed, then calls the GestureEventListener given to the constructor. passOnFlingEvent sends a
 * fling straight to that same classifier. With a null listener, swipes do nothing and taps fall
 * back to the base class.
 */
package org.galsavik.sdk.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Public so callers can reach it; the detector and passOnFlingEvent share this one instance,
     * so both kinds of fling are judged the same way.
     */
    public final GestureListener gestureListener;
    private final GestureDetector gestureDetector;
    private final GestureEventListener gestureEventListener;

    public OnSwipeTouchListener(Context ctx, GestureEventListener gestureEventListener) {
        gestureListener = new GestureListener();
        gestureDetector = new GestureDetector(ctx, gestureListener);
        this.gestureEventListener = gestureEventListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Always true, so after ACTION_DOWN the view keeps receiving the rest of the gesture; the
        // detector's own result is ignored.
        return true;
    }

    public void passOnFlingEvent(MotionEvent event, MotionEvent event1, float velocityX, float velocityY) {
        gestureListener.onFling(event, event1, velocityX, velocityY);
    }

    public interface GestureEventListener {
        boolean onSingleTapConfirmed(MotionEvent e);

        void onSwipeRight();

        void onSwipeLeft();

        default void onSwipeTop() {
        }

        default void onSwipeBottom() {
        }

    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        private GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = event2.getY() - event1.getY();
                float diffX = event2.getX() - event1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            if(gestureEventListener != null) gestureEventListener.onSwipeRight();
                        } else {
                            if(gestureEventListener != null) gestureEventListener.onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        if(gestureEventListener != null) gestureEventListener.onSwipeBottom();
                    } else {
                        if(gestureEventListener != null) gestureEventListener.onSwipeTop();
                    }
                    result = true;
                }
            } catch (Exception exception) {
                // Any exception, such as one from a null event, is printed and the fling reports
                // false.
                exception.printStackTrace();
            }
            return result;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if(gestureEventListener != null) return gestureEventListener.onSingleTapConfirmed(e);
            return super.onSingleTapConfirmed(e);
        }
    }
}
