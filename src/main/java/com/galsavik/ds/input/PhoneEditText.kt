/*
 * Draws a prefix inside an EditText: the view's tag string, or "+91" when the tag is null, before
 * the typed text, with left padding sized to it. Each measure pass sets the padding and each draw
 * pass paints the prefix on the first line's baseline.
 */
package com.galsavik.ds.input

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.EditText
import unnamed.StyleIds

@SuppressLint("AppCompatCustomView")
class PhoneEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = StyleIds.Widget_Jio_EditText
) : EditText(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Shared by every instance and also used as the prefix's x position.
         */
        var prefixWidth = -1f
    }

    fun addPrefixPadding() {
        if (prefixWidth == -1f) {
            // A non-null tag that is not a String throws ClassCastException.
            val strPrefix = if (tag == null) "+91" else tag as String
            val widths = FloatArray(strPrefix.length)
            paint.getTextWidths(strPrefix, widths)
            var width = 0f
            for (charWidth in widths) {
                width += charWidth
            }
            // Text widths summing to 30 with prefixWidth at -1 give a padding of 39.
            setPadding((width + prefixWidth + 10).toInt(), paddingTop, paddingRight, paddingBottom)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val strPrefix = if (tag == null) "+91" else tag as String
        canvas?.drawText(strPrefix, prefixWidth, getLineBounds(0, null).toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        addPrefixPadding()
    }
}
