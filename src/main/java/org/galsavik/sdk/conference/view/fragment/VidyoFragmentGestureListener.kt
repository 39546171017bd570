/*
 * Forwards swipe-listener gestures to the fragment. Only a confirmed single tap does anything, and
 * whether it is consumed comes from the fragment's onSingleTap. Left and right swipes do nothing,
 * while top and bottom swipes use the interface's default handlers.
 */
package org.galsavik.sdk.conference.view.fragment

import android.view.MotionEvent

import org.galsavik.sdk.widget.OnSwipeTouchListener

class VidyoFragmentGestureListener(private val fragment: VidyoFragment):OnSwipeTouchListener.GestureEventListener {
        override fun onSwipeLeft() {
        }
        override fun onSwipeRight() {
            fragment.TAG
        }
        override fun onSwipeTop() {
            super.onSwipeTop()
        }
        override fun onSwipeBottom() {
            super.onSwipeBottom()
        }
        override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {
            fragment.TAG
            return fragment.onSingleTap(event)
        }
    }
