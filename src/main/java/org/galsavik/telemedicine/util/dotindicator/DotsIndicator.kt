/*
 * Shows a row of page-indicator dots where the selected dot uses its own drawable and is scaled
 * up. initDots rebuilds one ImageView per position and stores each index as both id and tag.
 * setDotSelection finds the old and new dots by those values, swaps their drawables and animates
 * their scales. The selection field links the two methods.
 */
package org.galsavik.telemedicine.util.dotindicator

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import org.galsavik.telemedicine.util.dotindicator.DotIndicatorUtils.dpToPx
import unnamed.R

class DotsIndicator : LinearLayout {

    /**
     * Index of the highlighted dot; only initDots and setDotSelection change it, and it must stay
     * below the current dot count.
     */
    var selection = 0
        private set
    var selectedDotScaleFactor: Float = 0F
    var selectedDotResource: Int = 0
    var unselectedDotResource: Int = 0
    var marginsBetweenDots = 0

    var onSelectListener: ((Int) -> Unit)? = null

    private var dotHeight = dpToPx(3)
    private var dotWidth = dpToPx(3)
    /**
     * Stays 0, so the attribute constructor's initDots call builds no dots; callers create dots by
     * calling initDots with a count.
     */
    private var dotsCount: Int = 0

    constructor(context: Context?) : super(context) {
        selectedDotScaleFactor = 1.4f
        selectedDotResource = R.drawable.page_selected
        unselectedDotResource = R.drawable.page_unselected
        marginsBetweenDots = dpToPx(2)
        orientation = HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER
    }

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        selectedDotScaleFactor = 1.4f
        selectedDotResource = R.drawable.page_selected
        unselectedDotResource = R.drawable.page_unselected
        marginsBetweenDots = dpToPx(2)
        orientation = HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER
        initDots(dotsCount)
    }

    fun initDots(dotsCount: Int) {
        removeAllViews()
        // Resets an out-of-range selection so later lookups find an existing dot. For example,
        // selection 4 with initDots(3) becomes 0.
        if (selection >= dotsCount) selection = 0
        for (i in 0 until dotsCount) {
            val dot = ImageView(context)
            // Id and tag both hold the index: setDotSelection finds the new dot with findViewById
            // and the old one with findViewWithTag.
            dot.id = i
            dot.tag = i

            val lp = LayoutParams(dotHeight, dotWidth)
            lp.setMargins(
                marginsBetweenDots,
                marginsBetweenDots,
                marginsBetweenDots,
                marginsBetweenDots
            )
            lp.gravity = Gravity.CENTER_VERTICAL
            dot.layoutParams = lp
            dot.scaleType = ImageView.ScaleType.FIT_XY
            dot.setImageResource(if (selection == i) selectedDotResource else unselectedDotResource)
            if (selection == i) { // It is the default selection
                dot.scaleX = selectedDotScaleFactor
                dot.scaleY = selectedDotScaleFactor
            }
            // The listener gets the tapped index before the selection moves, so reading selection
            // inside it still gives the previous dot.
            dot.setOnClickListener {
                onSelectListener?.invoke(it.tag as Int)
                setDotSelection(it.tag as Int)
            }
            addView(dot)
        }
        setDotSelection(selection)
    }

    fun setDotSelection(position: Int) {
        // This also makes the call at the end of initDots do nothing, because the loop already
        // scaled that dot. The position must be an existing dot index.
        if (position == selection) return
        val newSelection: ImageView = findViewById(position)
        val selectedDot: ImageView = findViewWithTag(selection)
        // With the default factor 1.4, the new dot grows from 1 to 1.4 while the old one shrinks
        // from 1.4 to 1, and both start together.
        val growAnim = ValueAnimator.ofFloat(1F, selectedDotScaleFactor)
        val shrinkAnim = ValueAnimator.ofFloat(selectedDotScaleFactor, 1F)
        growAnim.addUpdateListener { animator ->
            val animatedValue = animator.animatedValue as Float
            newSelection.scaleX = animatedValue
            newSelection.scaleY = animatedValue
        }
        shrinkAnim.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            selectedDot.scaleX = animatedValue
            selectedDot.scaleY = animatedValue
        }
        growAnim.start()
        shrinkAnim.start()


        // Shared by both animators: fixes the final scales once an animation ends
        val animationListener = object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Pins both dots to their final scales. Because both animators share this listener, it
            // runs once for each.
            override fun onAnimationEnd(animation: Animator) {
                newSelection.scaleX = selectedDotScaleFactor
                newSelection.scaleY = selectedDotScaleFactor
                selectedDot.scaleX = 1f
                selectedDot.scaleY = 1f
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        }

        growAnim.addListener(animationListener)
        shrinkAnim.addListener(animationListener)

        // Drawables swap at once, without waiting for the animation. The selection is taken from
        // the tag, which equals position.
        newSelection.setImageResource(selectedDotResource)
        selectedDot.setImageResource(unselectedDotResource)
        selection = newSelection.tag as Int
    }

    fun setDotsOrientation(horizontal: Boolean) {
        orientation = if (!horizontal) VERTICAL else HORIZONTAL
    }
}
