/*
 * A custom ConstraintLayout that shows a single horizontal or vertical divider line, with its
 * orientation and padding taken from XML attributes or set in code. The init block reads the
 * attributes into a DividerModel, then inflateDivider adds the matching child layout, tints it and
 * applies the padding along the axis across the line. Changing dividerAppearance removes the
 * current children before inflating again, so the layout holds one divider at a time.
 */
package com.galsavik.ds.divider

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsavik.ds.R
import unnamed.ColorResolver
import unnamed.DividerOrientation as Orientation

/**
 * This is the divider layout which holds horizontal and vertical divider view
 */
class Divider(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Holds the inflated divider view, the padding in pixels and the current orientation, and is
     * read by inflateDivider and setViewPadding.
     */
    var model = DividerModel()
    var dividerAppearance: Orientation
        get() {
            return model.appearance
        }
        set(value) {
            // Children are cleared first, so the new divider does not sit beside the old one.
            this.removeAllViews()
            model.appearance = value
            inflateDivider()
        }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Divider,
            0, 0
        )
        // A missing attribute or any string that matches neither key falls back to HORIZONTAL.
        model.appearance = when (typedArray.getString(R.styleable.Divider_dividerAppearance)) {
            Orientation.HORIZONTAL.key -> {
                Orientation.HORIZONTAL
            }
            Orientation.VERTICAL.key -> {
                Orientation.VERTICAL
            }
            else -> {
                Orientation.HORIZONTAL
            }
        }
        // Without the attribute, the padding defaults to the jio_divider_size dimension, in whole
        // pixels.
        model.padding = typedArray.getDimensionPixelSize(
            R.styleable.Divider_dividerPadding,
            resources.getDimensionPixelSize(R.dimen.jio_divider_size)
        )
        // The TypedArray is recycled before inflation, because nothing after this point reads it.
        typedArray.recycle()
        inflateDivider()
    }

    /**
     * Padding goes only on the sides across the line, top and bottom for HORIZONTAL and left and
     * right for VERTICAL, and the value is saved in the model so a later re-inflation applies it
     * again.
     */
    private fun setViewPadding(padding: Int) {
        model.padding = padding
        when (model.appearance) {
            Orientation.HORIZONTAL -> setPadding(0, padding, 0, padding)

            Orientation.VERTICAL -> setPadding(padding, 0, padding, 0)

        }
    }

    fun inflateDivider() {
        val layoutInflater = LayoutInflater.from(context)

        when (model.appearance) {
            Orientation.HORIZONTAL -> {
                // The layout is attached to this view, so findViewById on the next line can find
                // the new child.
                layoutInflater.inflate(R.layout.horizontal_divider, this, true)
                model.dividerView = findViewById(R.id.horizontal_divider)
                // The resolved colour comes back as a string and Color.parseColor turns it into an
                // int; a string it cannot parse throws IllegalArgumentException.
                model.dividerView?.setBackgroundColor(
                    Color.parseColor(
                        ColorResolver.resolveColor(
                            model.dividerView!!.context,
                            R.attr.colorPrimaryGrey40
                        )
                    )
                )
            }
            Orientation.VERTICAL -> {
                layoutInflater.inflate(R.layout.vertical_divider, this, true)
                model.dividerView = findViewById(R.id.vertical_divider)
                model.dividerView?.setBackgroundColor(
                    Color.parseColor(
                        ColorResolver.resolveColor(
                            model.dividerView!!.context,
                            R.attr.colorPrimaryGrey40

                        )
                    )
                )
            }

        }
        // Runs after the divider is added, so the padding matches the orientation just inflated.
        setViewPadding(model.padding)
    }

    fun setDividerPadding(dimenRes: Int) {
        // getDimension returns pixels as a float and toInt truncates it, so 12.7px becomes 12.
        setViewPadding(context.resources.getDimension(dimenRes).toInt())
    }

    data class DividerModel(
        var dividerView: View? = null,
        var padding: Int = 0,
        var appearance: Orientation = Orientation.HORIZONTAL
    )
}
